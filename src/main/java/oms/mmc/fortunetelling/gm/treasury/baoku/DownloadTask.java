/*
 * A plain record that DownloadHelper fills from its download thread: progress runs 0..100, and
 * file and finished are set once the whole package is written.
 */
package oms.mmc.fortunetelling.gm.treasury.baoku;

import java.io.File;

/** 一个安装包下载：地址、包名、应用名、版本，以及下载进度和存放的文件。 */
public class DownloadTask {
	public final String url;
	public final String packageName;
	public final String name;
	public final String version;
	public int progress;
	public File file;
	public boolean finished;

	public DownloadTask(String url, String packageName, String name, String version) {
		this.url = url;
		this.packageName = packageName;
		this.name = name;
		this.version = version;
	}
}
