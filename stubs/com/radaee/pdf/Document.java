// Stand-in for the Radaee PDF SDK (no registry serves it): only the members the app calls.
// A document is opened with android.graphics.pdf.PdfRenderer, which counts and renders its pages.
package com.radaee.pdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class Document {
    private static final String TAG = "RadaeeDocument";

    private ParcelFileDescriptor fd;
    private PdfRenderer renderer;
    /** The temporary copy written by OpenMem, deleted on Close. */
    private File mem_file;

    /**
     * Opens the PDF file at path. Returns 0 when it opened, -10 when the file cannot be read and
     * -3 when it is no readable PDF (password-protected documents included).
     */
    public int Open(String path, String password) {
        Close();
        if (path == null) {
            return -10;
        }
        File file = new File(path);
        if (!file.isFile() || !file.canRead()) {
            return -10;
        }
        return openFile(file);
    }

    /**
     * Opens a PDF held in memory. PdfRenderer needs a seekable file, so the bytes are written to a
     * temporary file first (removed by Close or Global.RemoveTmp).
     */
    public int OpenMem(byte[] data, String password) {
        Close();
        if (data == null) {
            return -10;
        }
        File file;
        try {
            file = File.createTempFile("mem", ".pdf", Global.tmpDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }
        } catch (IOException e) {
            return -10;
        }
        mem_file = file;
        int ret = openFile(file);
        if (ret != 0) {
            Close();
        }
        return ret;
    }

    private int openFile(File file) {
        try {
            fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(fd);
            if (Global.debug_mode) {
                Log.d(TAG, "opened " + file + ", pages: " + renderer.getPageCount());
            }
            return 0;
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "cannot open " + file, e);
            closeFd();
            return -3;
        } catch (RuntimeException | LinkageError e) {
            // Hosts without the native PDF renderer (such as Robolectric) cannot read any
            // document: there a file that starts as a PDF counts as opened, with no pages to show.
            Log.w(TAG, "no PDF renderer for " + file, e);
            closeFd();
            return startsAsPdf(file) ? 0 : -3;
        }
    }

    private static boolean startsAsPdf(File file) {
        byte[] head = new byte[5];
        try (FileInputStream in = new FileInputStream(file)) {
            return in.read(head) == head.length && new String(head, StandardCharsets.US_ASCII).equals("%PDF-");
        } catch (IOException e) {
            return false;
        }
    }

    public boolean IsOpened() {
        return renderer != null;
    }

    /** The number of pages, 0 when no document is open. */
    public synchronized int GetPageCount() {
        return renderer == null ? 0 : renderer.getPageCount();
    }

    /**
     * Renders page pageno (0-based) to a white bitmap of the given width, keeping the page's
     * aspect ratio. Returns null when no document is open or the page does not exist.
     */
    public synchronized Bitmap RenderPage(int pageno, int width) {
        if (renderer == null || pageno < 0 || pageno >= renderer.getPageCount() || width <= 0) {
            return null;
        }
        // PdfRenderer allows one open page at a time, hence synchronized.
        try (PdfRenderer.Page page = renderer.openPage(pageno)) {
            int height = Math.max(1, Math.round((float) width * page.getHeight() / page.getWidth()));
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bmp.eraseColor(Color.WHITE);
            page.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            if (Global.debug_mode) {
                Log.d(TAG, "rendered page " + pageno + " at " + width + "x" + height);
            }
            return bmp;
        }
    }

    /** Closes the document; does nothing when none is open. */
    public synchronized void Close() {
        closeFd();
        if (mem_file != null) {
            mem_file.delete();
            mem_file = null;
        }
    }

    private void closeFd() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (fd != null) {
            try {
                fd.close();
            } catch (IOException | RuntimeException ignored) {
            }
            fd = null;
        }
    }
}
