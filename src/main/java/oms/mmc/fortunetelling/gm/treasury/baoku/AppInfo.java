/*
 * One recommended app from the server's list. from copies six JSON keys into the fields with
 * optString, so a missing key does not throw.
 */
package oms.mmc.fortunetelling.gm.treasury.baoku;

import org.json.JSONObject;

/** 宝库里的一个推荐应用：名称、包名、简介、图标和安装包地址（服务器列表中的一项）。 */
public class AppInfo {
	public String name;
	public String packageName;
	public String description;
	public String iconUrl;
	public String downloadUrl;
	public String version;

	static AppInfo from(JSONObject json) {
		AppInfo info = new AppInfo();
		info.name = json.optString("name");
		info.packageName = json.optString("package");
		info.description = json.optString("description");
		info.iconUrl = json.optString("icon");
		info.downloadUrl = json.optString("url");
		info.version = json.optString("version");
		return info;
	}
}
