package cc.galdavio.youyitong.download;

import android.os.Environment;

import java.io.File;

/**
 * Files on the SD card, by path relative to its root (e.g. "youyibao/boot_screen.jpg").
 */
public class FileUtils {

	private final String SDPATH = Environment.getExternalStorageDirectory().getPath() + "/";

	public String getSDPATH() {
		return SDPATH;
	}

	public Boolean isFileExist(String fileName) {
		return new File(SDPATH + fileName).exists();
	}
}
