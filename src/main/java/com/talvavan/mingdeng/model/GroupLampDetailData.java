package com.talvavan.mingdeng.model;

/** A lamp pack's detail (/api/v2/pack/detail). */
public class GroupLampDetailData {
}
