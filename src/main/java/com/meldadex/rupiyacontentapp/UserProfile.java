/*
 * Holds a user's profile details, such as name, contact, address and account fields, as plain
 * strings in memory. Callers share one lazily created instance through getInstance, but the public
 * constructor also allows separate instances that do not see each other's values. Nothing here
 * persists the data, so values last only as long as the process. Every field is null until its
 * setter is called.
 */
package com.meldadex.rupiyacontentapp;

public class UserProfile {
    private String name;
    private String token;
    /**
     * Shared instance, created by the first getInstance call.
     */
    private static UserProfile instance = null;
    private String email;
    private String address;
    private String city;
    private String state;
    private String country;
    private String zip;
    private String website;
    private String logo;
    private String image;
    private String phone;
    private String description;
    private String category;
    private String status;
    private String subject;
    private String code;
    private String role;
    private String type;
    private String key;
    public  UserProfile(){

    }

    /**
     * Creates the shared instance on the first call and returns the same one afterwards, so a
     * value set by one caller is visible to every other caller that uses getInstance.
     */
    public static UserProfile getInstance() {
        if (instance == null) {
            instance = new UserProfile();
        }
        return instance;
    }
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
    public void setSubject(String subject) {
        this.subject = subject;
    }
    public String getSubject() {
        return subject;
    }
    public void setRole(String role) {
        this.role = role;
    }


    public String getCode() {
        return code;
    }

    public void setType(String type) {
        this.type = type;
    }
    public String getType() {
        return type;
    }

    public void setStatus(String  status) {
        this.status = status;
    }
    public String getStatus() {
        return status;
    }
    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category ;
    }

    public String getZip() {
        return zip;
    }

    public String getCity() {
        return city;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public void  setDescription(String description){
        this.description = description ;
    }
    public String getCountry() {
        return country ;
    }
    public void setImage(String image){
        this.image = image ;
    }

    public String getAddress() {
        return address;
    }
    public void setLogo(String logo){
        this.logo = logo ;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }
    public void  setWebsite(String website){
        this.website = website ;
    }

    public void  setZip(String zip){
        this.zip = zip ;
    }
    public void  setCountry(String country){
        this.country = country ;
    }
    public void  setState(String state){
        this.state = state ;
    }
    public void  setCity(String city){
        this.city = city ;
    }
    public void  setAddress(String address){
        this.address = address ;
    }
    public void  setPhone(String phone){
        this.phone = phone;
    }
    public void  setEmail(String email){
        this.email = email ;
    }
    public void  setName(String name){
        this.name = name ;
    }
    /**
     * The token is kept only in memory here, apart from the long-lived token that AppSettings
     * writes to the preferences file.
     */
    public  void setToken(String token){
        this.token = token ;
    }

}
