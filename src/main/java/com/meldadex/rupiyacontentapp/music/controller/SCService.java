/*
 * Declares one Retrofit GET request to /tracks that appends the created_at query value and returns
 * a call yielding a list of Track objects.
 */
package com.meldadex.rupiyacontentapp.music.controller;

import com.meldadex.rupiyacontentapp.music.model.Track;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Declare GET method for making a request
 */
public interface SCService {
    @GET("/tracks?client_id=YOUR_CLIENT_ID") Call<List<Track>>getRecentTracks(@Query("created_at") String createdAt);
}
