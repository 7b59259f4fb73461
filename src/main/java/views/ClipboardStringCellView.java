package views;

import base.BaseView;

/**
 * A free-text or number answer cell of the custom clipboard, as its presenter sees it.
 */
public interface ClipboardStringCellView extends BaseView {
}
