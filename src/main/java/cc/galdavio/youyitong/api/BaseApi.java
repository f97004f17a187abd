/*
 * Base for every api client here: a RESTClient2 whose connection worker sends each request to the
 * host held by UserCenter, keeping only the path and query of the URL it is given. Construction
 * also records the device id in the static equipment field, which subclasses put into every form.
 * postMultipart adds file uploads by writing a multipart/form-data body by hand over the same
 * worker, so uploads follow the same host redirect as plain posts.
 */
package cc.galdavio.youyitong.api;

import android.content.Context;

import cc.galdavio.youyitong.data.UserCenter;

import org.droidparts.net.http.HTTPException;
import org.droidparts.net.http.HTTPResponse;
import org.droidparts.net.http.RESTClient2;
import org.droidparts.net.http.UserAgent;
import org.droidparts.net.http.worker.HttpURLConnectionWorker;
import org.droidparts.util.AppUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class BaseApi extends RESTClient2{
    /**
     * Static and overwritten by every constructor with the same device id; it is null until the
     * first BaseApi is built.
     */
    public static String equipment;

    /**
     * Only used as a prefix for the endpoint constants; the real host is substituted when each
     * connection opens.
     */
    public static final String SERVER_HOST = "https://api.app-backend.example";

    public BaseApi(Context context) {
        // Every absolute URL of the api classes goes to the server address kept in UserCenter.
        super(context, new HttpURLConnectionWorker(context, UserAgent.getDefault()) {
            @Override
            protected HttpURLConnection openConnection(URL url) throws Exception {
                // For example, a URL ending in "/mainApi.php/banner/getList" has getFile
                // "/mainApi.php/banner/getList", which loses its leading slash and is appended
                // directly to UserCenter's host. The host is read on every connection, so a
                // changed host takes effect on the next request.
                return super.openConnection(new URL(UserCenter.getInstance().getHost() + url.getFile().substring(1)));
            }
        });
        equipment = AppUtils.getDeviceId(context);
    }

    /**
     * Posts the fields and the files as one multipart/form-data body.
     */
    public HTTPResponse postMultipart(String uri, Map<String, String> params, Map<String, File> files) throws HTTPException {
        HttpURLConnectionWorker worker = (HttpURLConnectionWorker) getWorker();
        // Taking the connection from the same worker means the overridden openConnection, and so
        // the host rewrite, also applies to uploads.
        HttpURLConnection conn = worker.getConnection(uri, "POST");
        // The boundary comes from the clock and is not checked against the content; a field or
        // file containing it would split the body wrongly.
        String boundary = "----" + System.currentTimeMillis();
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try {
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            try {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // Each text field becomes one part, encoded as UTF-8 and written without
                    // escaping, so quotes or line breaks in a key would corrupt its header.
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey() + "\"\r\n\r\n"
                            + param.getValue() + "\r\n").getBytes("UTF-8"));
                }
                for (Map.Entry<String, File> file : files.entrySet()) {
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey() + "\"; filename=\""
                            + file.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                    // A missing file throws FileNotFoundException, an IOException, which the catch
                    // below turns into HTTPException.
                    FileInputStream in = new FileInputStream(file.getValue());
                    try {
                        // Copying in 8192-byte chunks keeps memory use flat regardless of file
                        // size; the stream is closed in finally even if a read fails.
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        in.close();
                    }
                    // Terminates the file's bytes so the next boundary starts on its own line.
                    out.write("\r\n".getBytes("UTF-8"));
                }
                // The closing boundary with its trailing dashes marks the end of the body.
                out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // Wrapping write failures lets callers handle uploads with the same exception type as
            // plain posts.
            throw new HTTPException(e);
        }
        // The response is read only after the output stream is closed.
        return worker.getResponse(conn, true);
    }
}
