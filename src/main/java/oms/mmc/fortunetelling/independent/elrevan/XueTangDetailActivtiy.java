/*
 * Shows one study topic on its own page. A background image is loaded from a configured URL, with
 * a built-in default if none is set, and the title comes from the launching extras. When valid
 * group and child positions for groups 0 to 3 are passed, the matching detail text is shown and
 * the image is hidden. Otherwise the page shows only the image. The home button finishes the page,
 * and a result of 1 for request 1 also closes it. Permission results are forwarded to the
 * permissions helper.
 */
package oms.mmc.fortunetelling.independent.elrevan;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import config.ApiClient;

import image.ImageLoader;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.permissionshelper.PermissionsHelper;

public class XueTangDetailActivtiy extends ElreVanBaseActionBarActivity {

    public PermissionsHelper permissionHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elrevan_plug_activity_xuetang_deatail);
        permissionHelper = new PermissionsHelper();
        initDetailView();
    }

    public final void initDetailView() {
        int destDetailBgId = R.id.dashi_bg_img;

        ImageView view = (ImageView) findViewById(destDetailBgId);
        // Reads the "master_top_pic_url" setting and uses the default URL when it is missing.
        String xuetangBgUrl = ApiClient.getInstance().getString(this, "master_top_pic_url", "https://images.example/image/master-top-750x322.png");
        ImageLoader.getInstance().displayImage(getActivity(), xuetangBgUrl, view, 0);

        Bundle bundle = getIntent().getExtras();
        // Reads the title, group position and child position from the launching intent's extras.
        String title = bundle.getString("detail_title");
        setTitle(title);

        // 初始化文本
        int groupPos = bundle.getInt("group_position", -1);
        int childPos = bundle.getInt("child_position", -1);

        String[] dest = null;
        // A missing position extra defaults to -1, which ends setup with only the image shown.
        if ((groupPos != -1) && (childPos != -1)) {
            switch (groupPos) {
                case 0:
                    dest = getResources().getStringArray(R.array.elrevan_plug_base_detail);
                    break;
                case 1:
                    dest = getResources().getStringArray(R.array.elrevan_plug_zhuxing_detail);
                    break;
                case 2:
                    dest = getResources().getStringArray(R.array.elrevan_plug_fuxing_detail);
                    break;
                case 3:
                    dest = getResources().getStringArray(R.array.elrevan_plug_yixing_detail);
                    break;
                // Only groups 0 to 3 have detail arrays here. Any other group keeps the image and
                // gets no text.
                default:
                    return;
            }
        } else {
            return;
        }

        // The image is hidden only after a detail array was chosen, so text and image never show
        // together.
        findViewById(destDetailBgId).setVisibility(View.GONE);
        // txt
        TextView view2 = (TextView) findViewById(R.id.analysis_info_data_txt);
        // childPos must be within the chosen array.
        view2.setText(dest[childPos]);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes only when request 1 returns result code 1. All other results leave the page
        // open.
        if (requestCode == 1) {
            if (resultCode == 1) {
                finish();
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.liunian_daily_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // Home finishes directly and returns true, so the superclass does not handle it.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the helper can complete permission requests it started.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean isMmcActionBarMode() {
        return true;
    }
}
