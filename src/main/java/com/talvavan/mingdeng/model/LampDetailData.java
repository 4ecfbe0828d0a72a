package com.talvavan.mingdeng.model;

/** A lamp's detail (/api/v2/lamp/detail). */
public class LampDetailData {
}
