package com.talvavan.elrevan.lib.system.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;

/**
 * 知天命: the current person's 命盘 readings by theme (婚姻, 财运, 健康, 事业, 大事, the pages the old main screen opens
 * by the same numbers); a tap opens that reading of the 命盘 analysis.
 */
public class ElrevanMingPanMenuActivity extends AppCompatActivity {
    private static final int[] PAGES = {1, 4, 5, 9, 12};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.elrevan_main_zhitianming);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.elrevan_mingpan_menu_items)));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, ElrevanMingPanAnalysisActivity.class);
            intent.putExtras(ElrevanMingPanAnalysisActivity.createArguments(PAGES[position], false));
            startActivity(intent);
        });
        setContentView(list);
    }
}
