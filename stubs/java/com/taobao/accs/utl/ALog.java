// Stand-in for the ACCS log switches of Umeng push (com.umeng.umsdk agoo/accs, not on Maven Central).
package com.taobao.accs.utl;

public class ALog {
    public static boolean isUseTlog = false;
    public static boolean isPrintLog = false;
}
