/*
 * Fetches place predictions for the typed text from a web service on an I/O thread and shows them
 * in a drop-down. Each suggestion is a HashMap with description, lat and lng: the adapter shows
 * the description, and the click handler sends the coordinates back. Each text change disposes the
 * previous request and empties the list, and onDestroy disposes any request still running.
 */
package com.lanvavik.v1.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.SimpleAdapter;

import com.lanvavik.v1.R;
import com.lanvavik.v1.ui.commons.CustomAutoCompleteTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Suggests places for the typed text from the places service, and returns the picked place's
 * "lat" and "lng" with RESULT_OK.
 */
public class SearchActivity extends AppCompatActivity {
    private static final String TAG = "SearchActivity";
    private static final String KEY_DESCRIPTION = "description";

    private CustomAutoCompleteTextView searchInput;
    private Disposable request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchInput = (CustomAutoCompleteTextView) findViewById(R.id.search_input);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Picking a suggestion sets the field's text, which fires this watcher too;
                // skipping it stops the pick from starting a new search.
                if (searchInput.isPerformingCompletion()) {
                    return;
                }
                searchPlaces(s.toString().trim());
            }
        });
        searchInput.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter items are the HashMaps built in fetchPlaces, so lat and lng hold Double
            // values.
            HashMap<?, ?> place = (HashMap<?, ?>) parent.getItemAtPosition(position);
            setResult(RESULT_OK, new Intent()
                    .putExtra("lat", (Double) place.get("lat"))
                    .putExtra("lng", (Double) place.get("lng")));
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }

    /**
     * Asks the service for the text's places off the main thread; the newest text wins. Empty
     * text or a failed request leaves no suggestions.
     */
    private void searchPlaces(String text) {
        // Disposing the older request stops its result from replacing the newer list: typing "ca"
        // then "caf" shows only the answer for "caf".
        if (request != null) {
            request.dispose();
        }
        // The list is emptied at once, so old suggestions are gone while the new request runs, and
        // empty text ends with no suggestions.
        showSuggestions(new ArrayList<>());
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // fetchPlaces runs on an I/O thread; the result or error comes back on the main thread,
        // where the views can be touched. Errors are only logged, so the list stays empty.
        request = Observable.fromCallable(() -> fetchPlaces(text))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSuggestions, error -> Log.w(TAG, "Places request failed", error));
    }

    private void showSuggestions(List<HashMap<String, Object>> places) {
        searchInput.setAdapter(new SimpleAdapter(this, places, android.R.layout.simple_dropdown_item_1line,
                new String[] {KEY_DESCRIPTION}, new int[] {android.R.id.text1}));
        // showDropDown needs the field attached to a window, so it is skipped without a window
        // token or when there is nothing to show.
        if (!places.isEmpty() && searchInput.getWindowToken() != null) {
            searchInput.showDropDown();
        }
    }

    private List<HashMap<String, Object>> fetchPlaces(String text) throws IOException, org.json.JSONException {
        // The text is URL-encoded as UTF-8, so "New York" is sent as input=New+York.
        URL url = new URL(getString(R.string.places_service_url) + "?input=" + URLEncoder.encode(text, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            // Any status other than 200 becomes an IOException, which reaches the logging error
            // handler.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Places service answered " + connection.getResponseCode());
            }
            // The body must be an object with a "predictions" array, and each entry needs
            // description, lat and lng; a missing one throws JSONException and no suggestions are
            // shown.
            JSONArray predictions = new JSONObject(read(connection.getInputStream())).getJSONArray("predictions");
            List<HashMap<String, Object>> places = new ArrayList<>();
            for (int i = 0; i < predictions.length(); i++) {
                JSONObject prediction = predictions.getJSONObject(i);
                HashMap<String, Object> place = new HashMap<>();
                place.put(KEY_DESCRIPTION, prediction.getString(KEY_DESCRIPTION));
                place.put("lat", prediction.getDouble("lat"));
                place.put("lng", prediction.getDouble("lng"));
                places.add(place);
            }
            return places;
        } finally {
            // Runs after both success and failure.
            connection.disconnect();
        }
    }

    private static String read(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int length;
        // Reads until read returns -1 at the end of the stream.
        while ((length = input.read(buffer)) > 0) {
            output.write(buffer, 0, length);
        }
        input.close();
        // All bytes are decoded at once, so a multi-byte character split across two 4096-byte
        // reads still decodes correctly.
        return output.toString("UTF-8");
    }
}
