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
            new Thread(new Worker(url, destinationPath)).start();
        }

        private class Worker implements Runnable {
            private final String url;
            private final String destinationPath;

            Worker(String url, String destinationPath) {
                this.url = url;
                this.destinationPath = destinationPath;
            }

            @Override
            public void run() {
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
                            uiThread.post(new Progress(downloaded, total));
                        }
                    } finally {
                        out.close();
                        in.close();
                        connection.disconnect();
                    }
                    uiThread.post(new Success(url, destinationPath));
                } catch (Exception e) {
                    uiThread.post(new Failure(e));
                }
            }
        }

        private class Progress implements Runnable {
            private final int progress;
            private final int total;

            Progress(int progress, int total) {
                this.progress = progress;
                this.total = total;
            }

            @Override
            public void run() {
                listener.onProgressUpdate(progress, total);
            }
        }

        private class Success implements Runnable {
            private final String url;
            private final String destinationPath;

            Success(String url, String destinationPath) {
                this.url = url;
                this.destinationPath = destinationPath;
            }

            @Override
            public void run() {
                listener.onSuccess(url, destinationPath);
            }
        }

        private class Failure implements Runnable {
            private final Exception e;

            Failure(Exception e) {
                this.e = e;
            }

            @Override
            public void run() {
                listener.onFailure(e);
            }
        }
    }
}
