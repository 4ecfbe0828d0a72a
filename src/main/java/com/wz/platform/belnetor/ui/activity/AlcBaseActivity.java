package com.wz.platform.belnetor.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The almanac's plain screens: a title that their fragments may set. */
public class AlcBaseActivity extends AppCompatActivity {

    public void setTopBarTitle(CharSequence title) {
        setTitle(title);
    }
}
