package activityinjection;

import com.draveno.patientportal.core.pdf.PDFViewerActivity;

/**
 * Component contract that fills the injected fields of PDFViewerActivity.
 */
public interface PdfViewerActivityInjector {
    void injectActivity(PDFViewerActivity pDFViewerActivity);
}
