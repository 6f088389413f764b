package util;

import android.content.res.Resources;

import com.google.android.material.shape.EdgeTreatment;

/**
 * The edge of a card's background shape. It keeps the resources it was made with and draws the
 * edge straight, as Material's default edge does.
 */
public class ResourceEdgeTreatment extends EdgeTreatment {
    public final Resources resources;

    public ResourceEdgeTreatment(Resources resources) {
        this.resources = resources;
    }
}
