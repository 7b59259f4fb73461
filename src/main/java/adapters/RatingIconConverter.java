/*
 * Maps a rating to an Android resource id. toInternal returns a drawable id from the faces table
 * and fromInternal a string id from the labels table. Both clamp the rating first, so no input can
 * index past either six-entry table.
 */
package adapters;

import com.draveno.patientportal.R;

import app.rules.IntConverter;

/**
 * Maps a star rating (0 to 5) to the face shown for it and to its label.
 */
public class RatingIconConverter implements IntConverter {

    private static final int[] FACES = {R.drawable.rating_face_none, R.drawable.rating_face_1,
            R.drawable.rating_face_2, R.drawable.rating_face_3, R.drawable.rating_face_4, R.drawable.rating_face_5};

    private static final int[] LABELS = {R.string.rating_label_none, R.string.rating_label_1,
            R.string.rating_label_2, R.string.rating_label_3, R.string.rating_label_4, R.string.rating_label_5};

    @Override
    public int toInternal(int rating) {
        return FACES[clamp(rating)];
    }

    @Override
    public int fromInternal(int rating) {
        return LABELS[clamp(rating)];
    }

    private static int clamp(int rating) {
        // Bounds both lookups by the faces table's length, e.g. 9 becomes 5 and -2 becomes 0.
        return Math.max(0, Math.min(rating, FACES.length - 1));
    }
}
