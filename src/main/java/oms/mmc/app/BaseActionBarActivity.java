package oms.mmc.app;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

/** The SDK's base of the older editions' screens with an action bar. */
public class BaseActionBarActivity extends AppCompatActivity {

    public Activity getActivity() {
        return this;
    }
}
