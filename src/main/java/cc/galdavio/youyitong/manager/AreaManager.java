package cc.galdavio.youyitong.manager;

import android.content.Context;

import cc.galdavio.youyitong.api.PublicApi;
import cc.galdavio.youyitong.api.result.AreaResult;
import cc.galdavio.youyitong.api.result.entity.AreaEntity;
import cc.galdavio.youyitong.util.JSONUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The province / city / county tree of the old profile page. It starts from the copy saved in the
 * app's files and fetches the server's list once in the background, which then replaces it.
 */
public class AreaManager {

	private volatile ArrayList<AreaEntity> areas = new ArrayList<AreaEntity>();

	public AreaManager(final Context ctx) {
		AreaResult cached = parse(read(cacheFile(ctx)));
		if (cached != null) {
			areas = cached.list;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				AreaResult result = fetch(ctx);
				if (result != null) {
					areas = result.list;
				}
			}
		}).start();
	}

	/**
	 * Fetches the server's list into the saved copy and returns it, or null when there is no
	 * answer (the saved list stays). The app's start calls it, so a page that opens later has it.
	 */
	public static AreaResult fetch(Context ctx) {
		try {
			String json = new PublicApi(ctx).getAreas();
			AreaResult result = parse(json);
			if (result != null) {
				FileOutputStream out = new FileOutputStream(cacheFile(ctx));
				try {
					out.write(json.getBytes("UTF-8"));
				} finally {
					out.close();
				}
			}
			return result;
		} catch (Exception e) {
			return null;
		}
	}

	private static File cacheFile(Context ctx) {
		return new File(ctx.getFilesDir(), "areas.json");
	}

	public ArrayList<AreaEntity> getProvinces() {
		return getChildArea(0);
	}

	public ArrayList<AreaEntity> getChildArea(int parentId) {
		ArrayList<AreaEntity> children = new ArrayList<AreaEntity>();
		for (AreaEntity area : areas) {
			if (area.parentId == parentId) {
				children.add(area);
			}
		}
		return children;
	}

	public AreaEntity getAreaById(int areaId) {
		for (AreaEntity area : areas) {
			if (area.areaId == areaId) {
				return area;
			}
		}
		return null;
	}

	private static AreaResult parse(String json) {
		try {
			AreaResult result = JSONUtils.fromJson(json, AreaResult.class);
			return result != null && result.isSuccess() && result.list != null ? result : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static String read(File file) {
		try {
			FileInputStream in = new FileInputStream(file);
			try {
				byte[] bytes = new byte[(int) file.length()];
				int n = 0;
				while (n < bytes.length) {
					int r = in.read(bytes, n, bytes.length - n);
					if (r < 0) {
						return null;
					}
					n += r;
				}
				return new String(bytes, "UTF-8");
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
