/*
 * Models one event parsed by Gson from JSON: its id, title, banner, venue, date and time range,
 * price, link and a liked flag. As a Parcelable it can be passed between Android components.
 * Dates, times and price stay as the raw strings from the JSON, and nothing here parses them.
 * writeToParcel and the Parcel constructor must handle the eleven fields in the same order,
 * because a Parcel is read back by position.
 */
package com.meldadex.rupiyacontentapp.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Event implements Parcelable {

    @SerializedName(value = "id")
    @Expose
    private Integer id;
    @SerializedName(value = "title")
    @Expose
    private String title;
    @SerializedName(value = "banner")
    @Expose
    private String banner;
    @SerializedName(value = "venue")
    @Expose
    private String venue;
    @SerializedName(value = "date_to")
    @Expose
    private String dateTo;
    @SerializedName(value = "date_from")
    @Expose
    private String dateFrom;
    @SerializedName(value = "time_to")
    @Expose
    private String timeTo;
    @SerializedName(value = "time_from")
    @Expose
    private String timeFrom;
    @SerializedName(value = "price")
    @Expose
    private String price;

    /**
     * Boxed, so a reply without liked_status leaves it null, and that null survives a parcel round
     * trip.
     */
    @SerializedName(value = "liked_status")
    @Expose
    private Boolean likedStatus;

    @SerializedName(value = "link")
    @Expose
    private String link;

    /**
     * Reads the fields in the order writeToParcel wrote them: venue, dateFrom, dateTo, timeFrom,
     * timeTo, banner, title, id, price, likedStatus, link. Swapping two readString calls would
     * silently put, for example, the start date into the end date.
     */
    public Event(Parcel parcel) {
        venue = parcel.readString();
        dateFrom = parcel.readString();
        dateTo = parcel.readString();
        timeFrom = parcel.readString();
        timeTo = parcel.readString();
        banner = parcel.readString();
        title = parcel.readString();
        // readValue restores the boxed Integer, null included, because writeToParcel stored it
        // with writeValue; readInt would not match that encoding.
        id = (Integer) parcel.readValue(Integer.class.getClassLoader());
        price = parcel.readString();
        likedStatus = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        link = parcel.readString();
    }

    public String getBanner() {
        return banner;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getLikedStatus() {
        return likedStatus;
    }

    public String getLink() {
        return link;
    }

    public String getPrice() {
        return price;
    }

    public String getTimeFrom() {
        return timeFrom;
    }

    public String getTimeTo() {
        return timeTo;
    }

    public String getTitle() {
        return title;
    }

    public String getVenue() {
        return venue;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLikedStatus(Boolean likedStatus) {
        this.likedStatus = likedStatus;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTimeFrom(String timeFrom) {
        this.timeFrom = timeFrom;
    }

    public void setTimeTo(String timeTo) {
        this.timeTo = timeTo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    @Override
    public int describeContents() {
        // Returns zero because no field is a file descriptor.
        return 0;
    }

    /**
     * The Parcelable contract requires this creator: Android calls createFromParcel to rebuild an
     * Event and newArray to create arrays of them.
     */
    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel parcel) {
            return new Event(parcel);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // Any new field must be written here and read in the Parcel constructor at the same
        // position; otherwise every later field is read from the wrong slot.
        dest.writeString(venue);
        dest.writeString(dateFrom);
        dest.writeString(dateTo);
        dest.writeString(timeFrom);
        dest.writeString(timeTo);
        dest.writeString(banner);
        dest.writeString(title);
        // writeValue records the type along with the value, so a null id or likedStatus can be
        // written and read back.
        dest.writeValue(id);
        dest.writeString(price);
        dest.writeValue(likedStatus);
        dest.writeString(link);
    }
}
