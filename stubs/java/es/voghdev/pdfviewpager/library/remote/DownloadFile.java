// Stand-in for es.voghdev.pdfviewpager's DownloadFile (library not served): a downloader and the
// listener that gets its results on the main thread.
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {

    void download(String url, String destinationPath);

    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
