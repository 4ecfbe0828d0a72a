package oms.mmc.fu.ui.activity;

import oms.mmc.fu.FyBaseActivity;

/** The base of the 灵机 pay screens: an older 大德 screen. */
public class BaseLingJiActivity extends FyBaseActivity {
}
