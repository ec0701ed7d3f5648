/*
 * Types implementing this produce a non-null JSONObject, or throw JSONException.
 */
package app.api;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonConvertible {

    @NonNull JSONObject toJson() throws JSONException;
}
