package com.meldadex.rupiyacontentapp.chat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.meldadex.app002678.R;

/** Hosts ChatFragment, which opens the chat user list. */
public class ChatMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_main);
    }
}
