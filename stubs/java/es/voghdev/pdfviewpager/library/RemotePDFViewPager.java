// Stand-in for es.voghdev.pdfviewpager's RemotePDFViewPager (library not served): a ViewPager that
// downloads a remote PDF into the cache dir (HttpURLConnection on a thread) and reports to a listener.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class RemotePDFViewPager extends ViewPager {

    /** Starts downloading pdfUrl to the cache dir under its file name; listener gets the results. */
    public RemotePDFViewPager(Context context, String pdfUrl, DownloadFile.Listener listener) {
        super(context);
        String destinationPath = new File(context.getCacheDir(),
                FileUtil.extractFileNameFromURL(pdfUrl)).getAbsolutePath();
        new UrlConnectionDownload(listener).download(pdfUrl, destinationPath);
    }

    /** Copies the URL's body to the destination file on a worker thread, posting callbacks to the main looper. */
    private static class UrlConnectionDownload implements DownloadFile {
        private final DownloadFile.Listener listener;
        private final Handler uiThread = new Handler(Looper.getMainLooper());

        UrlConnectionDownload(DownloadFile.Listener listener) {
            this.listener = listener;
        }

        @Override
        public void download(final String url, final String destinationPath) {
            new Thread(() -> {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    int total = connection.getContentLength();
                    int downloaded = 0;
                    // Throws for an error status (e.g. FileNotFoundException for 404): onFailure.
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(destinationPath);
                    try {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            downloaded += read;
                            int progress = downloaded;
                            uiThread.post(() -> listener.onProgressUpdate(progress, total));
                        }
                    } finally {
                        out.close();
                        in.close();
                        connection.disconnect();
                    }
                    uiThread.post(() -> listener.onSuccess(url, destinationPath));
                } catch (Exception e) {
                    uiThread.post(() -> listener.onFailure(e));
                }
            }).start();
        }
    }
}
