package oms.mmc.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import oms.mmc.R;

/**
 * An activity under the SDK's title bar (left button, title, right button): setContentView puts
 * the screen's layout below the bar; a screen fills the bar through setupTitle, setupLeftButton
 * and setupRightButton. The left button goes back unless the screen sets it up otherwise.
 */
public class BaseTitleActivity extends AppCompatActivity {
    private ViewGroup content;
    private Button rightButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.oms_mmc_base_title_activity);
        content = findViewById(R.id.oms_mmc_title_content);
        rightButton = findViewById(R.id.oms_mmc_title_right_button);
        Button leftButton = findViewById(R.id.oms_mmc_title_left_button);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setupTitle((TextView) findViewById(R.id.oms_mmc_title_text));
        setupLeftButton(leftButton);
        setupRightButton(rightButton);
    }

    @Override
    public void setContentView(int layoutResID) {
        content.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, content, true);
    }

    public void setRightButtonVisible(boolean visible) {
        rightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setupTitle(TextView textView) {
        textView.setText(getTitle());
    }

    protected void setupLeftButton(Button button) {
    }

    protected void setupRightButton(Button button) {
    }
}
