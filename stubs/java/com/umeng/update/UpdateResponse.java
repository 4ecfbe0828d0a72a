// Stand-in for Umeng's update SDK's answer (com.umeng.update.UpdateResponse; the update service is not served on a
// registry and not rebuilt): a newer version's number, its notes and the address of its package.
package com.umeng.update;

public class UpdateResponse {
    public boolean hasUpdate;
    public String version;
    public String updateLog;
    public String path;
}
