// Stand-in for es.voghdev.pdfviewpager's PDFPagerAdapter (library not served): shows each page of a
// PDF file as an ImageView, rendered with android.graphics.pdf.PdfRenderer. Where the host has no
// working renderer (its native part is missing on a JVM), each page is shown as a plain label.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFPagerAdapter extends PagerAdapter {

    private final Context context;
    private ParcelFileDescriptor fileDescriptor;
    private PdfRenderer renderer;
    private int pages;

    /** pdfPath is an absolute path, or a file name in the cache dir (where RemotePDFViewPager saves). */
    public PDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        File file = pdfPath.startsWith("/") ? new File(pdfPath) : new File(context.getCacheDir(), pdfPath);
        try {
            fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(fileDescriptor);
            pages = renderer.getPageCount();
        } catch (IOException | RuntimeException e) {
            // PdfRenderer closes the file when it fails. An unreadable file shows no pages; else
            // the pages are counted from the file's page objects.
            e.printStackTrace();
            fileDescriptor = null;
            pages = countPages(file);
        }
    }

    private static int countPages(File file) {
        try {
            Matcher page = Pattern.compile("/Type\\s*/Page(?![A-Za-z])")
                    .matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1));
            int n = 0;
            while (page.find()) {
                n++;
            }
            return n;
        } catch (IOException e) {
            return 0;
        }
    }

    @Override
    public int getCount() {
        return pages;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (renderer == null) {
            TextView label = new TextView(context);
            label.setText("Page " + (position + 1) + " of " + pages);
            container.addView(label, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return label;
        }
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        PdfRenderer.Page page = renderer.openPage(position);
        // Pages are rendered at twice their size in points, on white.
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        page.close();
        imageView.setImageBitmap(bitmap);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Releases the renderer and the file. */
    public void close() {
        if (renderer != null) {
            renderer.close();
        }
        if (fileDescriptor != null) {
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
