/*
 * Unpacks the light room filter pack bundled in the app's assets into the cache directory, then
 * loads it through FilterManager. onHandleIntent calls installLightRoomFilters up to retryCount
 * times. Each call runs installFilterPack under a lock shared by all callers. That step skips the
 * work when the unpacked folder is non-empty and the stored version is current. Otherwise it
 * deletes the folder, copies the asset to a versioned zip, unzips it, deletes the zip and stores
 * the new version. Copy errors are swallowed, so they show up only through the steps after them.
 */
package com.lorrofen.flow.filterutils.media.filter;

import android.app.IntentService;
import android.content.Intent;

import com.core.glcore.util.FileUtil;
import com.lorrofen.flow.filterutils.AppResources;
import com.lorrofen.flow.filterutils.store.FilterVersionStore;
import com.lorrofen.flow.filterutils.util.FilePathChecker;
import com.lorrofen.flow.filterutils.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CopyAssetsToApp extends IntentService {


	Logger logger = new Logger(this);

	public CopyAssetsToApp() {
		super("CopyFilterToApp");
	}


	/**
	 * Version of the bundled pack. Raising it above the stored value forces a fresh unpack, and it
	 * also ends the temporary zip name.
	 */
	static int filterVersion = 13;

	private static int retryCount = 3;

	static int maxRetryCount = 6;

	static int maxAttempts = 3;

	/**
	 * One static lock for all callers, so two installs never delete and unpack the same folder at
	 * once.
	 */
	private static Object lock = new Object();


	/**
	 * A key that was never stored reads as 0. Example: stored 12 and new 13 gives true; stored 13
	 * gives false.
	 */
	private static boolean isUpdateNeeded(String key, int minNewVersion) {
		int minOldVersion = FilterVersionStore.getVersion(key, 0);
		if (minNewVersion > minOldVersion) {
			return true;
		}
		return false;

	}

	private static boolean installFilterPack(String version_key, String filterName, int filterVersion) {
		synchronized (lock) {
			try {
				File tmpFile;
				boolean update = isUpdateNeeded(version_key, filterVersion);
				String zipPath = FileUtil.getCacheDirectory(AppResources.getAppContext()) + "/" + filterName + ".zip." + filterVersion;
				String unZipPath = FileUtil.getCacheDirectory(AppResources.getAppContext()).getAbsolutePath() + File.separator + filterName;
				tmpFile = new File(zipPath);

				// 检测filter是否存在 存在则跳过 不存在则解压
				File filterDir = new File(unZipPath);

				// listFiles returns null when the path is not a readable directory, hence the null
				// check before reading its length.
				if (filterDir.exists() && filterDir.listFiles() != null && filterDir.listFiles().length != 0 && !update) {
					return true;// 已经解压过了
				}
				// Clearing first keeps files of an older pack from surviving next to the new ones.
				FilePathChecker.deleteRecursively(unZipPath);
				copyAssetToFile(filterName + ".zip", zipPath);
				try {
					FilePathChecker.ZipUtils.unzip(zipPath);
					//kill the zip
					if (tmpFile.exists()) {
						tmpFile.delete();
					}
					// The version is stored only after unzip returns, so a failed unpack keeps the
					// old version and the next call tries again.
					FilterVersionStore.setVersion(version_key, filterVersion);
					return true;
				} catch (Exception e) {
					return false;
				}

			} catch (Exception e) {
				return false;
			}
		}
	}

	/**
	 * True only when the pack installs and FilterManager then reports at least one filter.
	 */
	public static boolean installLightRoomFilters() {
		boolean success = installFilterPack("KEY_FILTER_HONEY_VERSION", "light_room_filters", filterVersion);
		if (success) {
			FilterManager.getInstance().loadFilters(AppResources.getAppContext());
			if (FilterManager.getInstance().getFilters(AppResources.getAppContext()).size() > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Creates the parent folder if needed. If the asset cannot be opened, the IOException is
	 * swallowed and no file is written.
	 */
	private static void copyAssetToFile(String assetPath, String filePath) {
		InputStream in;
		try {
			in = AppResources.getAppContext().getResources().getAssets().open(assetPath);
			File file = new File(filePath);
			File dir = file.getParentFile();
			if (!dir.exists()) {
				dir.mkdirs();
			}
			writeStreamToFile(in, file);
		} catch (IOException e) {
		}
	}

	/**
	 * Copies in 1 KB chunks until read returns -1 or 0. It closes both streams whatever happens,
	 * including the input stream it was handed.
	 */
	private static void writeStreamToFile(InputStream in, File targetFile) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(targetFile);
			int offset = -1;
			byte[] buffer = new byte[1024];
			while ((offset = in.read(buffer)) > 0) {
				out.write(buffer, 0, offset);
			}
			out.flush();
		} catch (IOException e) {
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
			}

		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Stops at the first success, so there are at most three attempts.
		for (int i = 0; i < retryCount; i++) {
			if (installLightRoomFilters()) {
				break;
			}
		}
	}


}
