// Stand-in for Taobao ACCS's ALog (not served here): the log switch, read by nothing.
package com.taobao.accs.utl;

public class ALog {
    public static boolean isPrintLog;
}
