/*
 * Static helpers used across the app: random ids, date formatting, collection filtering, Bitmap to
 * and from Base64 text, and short toast messages shown through the application context.
 */
package com.pridatix.retropaketsiparisonay.Common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.Toast;

import com.pridatix.retropaketsiparisonay.App;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class Tools{

    public static String GetRandomUUIDToString() {
        UUID uid = UUID.randomUUID();
        return uid.toString();
    }

    public static String GetDateTimeFormatNowToString(String dateFormat){
        // An empty pattern falls back to dd-MM-yyyy HH:mm:ss. A null pattern throws, since isEmpty
        // is called on it. The formatter uses the device's default locale and time zone.
        String dateFormatt = (dateFormat.isEmpty() ? "dd-MM-yyyy HH:mm:ss" : dateFormat);
        SimpleDateFormat df = new SimpleDateFormat(dateFormatt);
        return df.format(new Date());
    }

    public static String GetDateTimeFormatToString(Date date, String dateFormat){
        String dateFormatt = (dateFormat.isEmpty() ? "dd-MM-yyyy HH:mm:ss" : dateFormat);
        SimpleDateFormat df = new SimpleDateFormat(dateFormatt);
        return df.format(date);
    }

    /**
     * Returns a new ArrayList of the elements for which the predicate is true, in the source's
     * iteration order; the source is not changed.
     */
    public static <T> Collection<T> filter(Collection<T> target, IPredicate<T> predicate) {
        Collection<T> result = new ArrayList<T>();
        for (T element: target) {
            if (predicate.apply(element)) {
                result.add(element);
            }
        }
        return result;
    }

    public static <T> ArrayList<T> ListToArrayList(List<T> source){
        // Copies into a new ArrayList, so later adds or removes on either list do not affect the
        // other; null in gives null out.
        return ((source != null) ? new ArrayList<T>(source) : null);
    }



    public interface IPredicate<T> { boolean apply(T type); }

    public static String ToBase64String(Bitmap bitmap){
        String result = null;
        try{
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Encodes as JPEG at quality 100, so any alpha channel is lost. On any exception the
            // method prints the stack trace and returns null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byte_arr = stream.toByteArray();
            result = Base64.encodeToString(byte_arr, Base64.DEFAULT);
        }catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }

    public static Bitmap FromBase64String(String base64){
        // Base64.decode throws IllegalArgumentException on bad Base64 text, and BitmapFactory
        // returns null if the bytes are not a decodable image.
        byte[] imageAsBytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }

    public static void ShowToastMessage(String message){
        // Uses App.appContext, so it can be called from classes without a Context, such as network
        // callbacks.
        Toast.makeText(App.appContext, message, Toast.LENGTH_SHORT).show();
    }
}
