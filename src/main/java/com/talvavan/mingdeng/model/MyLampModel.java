package com.talvavan.mingdeng.model;

/** A lamp the user has lit (/api/v2/list/user): which lamp, in which list, bought when. */
public class MyLampModel {
}
