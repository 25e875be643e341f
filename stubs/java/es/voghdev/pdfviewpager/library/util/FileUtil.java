// Stand-in for es.voghdev.pdfviewpager's FileUtil (library not served): file-name helper used by
// the PDF screens and RemotePDFViewPager.
package es.voghdev.pdfviewpager.library.util;

public class FileUtil {

    /** The last path segment of the URL, which is the name the download is saved under. */
    public static String extractFileNameFromURL(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
