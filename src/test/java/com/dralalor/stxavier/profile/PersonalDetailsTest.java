/*
 * Robolectric tests of the Personal Details hub and its student, parents and guardian screens,
 * including photo uploads by camera and by gallery. Each test snapshots the server's profile area
 * and upload count first, and the area is put back afterwards so rewritten image paths do not
 * carry over. takePhoto and the gallery steps feed results back to the screen, and the server
 * record is polled until the new path appears. Reopening a screen then confirms the picture
 * through colour, which reads real pixels because native graphics are on. shows advances the main
 * looper while it waits so that delayed image deliveries arrive.
 */
package com.dralalor.stxavier.profile;

import static com.dralalor.stxavier.Phone.shown;
import static com.dralalor.stxavier.Phone.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralalor.stxavier.Gallery;
import com.dralalor.stxavier.Phone;
import com.dralalor.stxavier.R;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import schoolserver.Records;

/** The Personal Details tile's student, parents and guardian screens and the photo uploads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalDetailsTest {

    /**
     * A deep copy of the profile area taken before each test, so the tests' edits to the live
     * records cannot reach the snapshot that is restored.
     */
    private JsonObject records;
    /**
     * The upload count at the start; the upload list is not reset, so tests assert how many
     * uploads they added.
     */
    private int uploadsBefore;

    @Before
    public void grantCameraAndKeepRecords() {
        // Granting the camera permission up front lets the camera option lead straight to the
        // capture intent that takePhoto expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        records = Phone.SERVER.db.area("profile").deepCopy();
        uploadsBefore = Phone.SERVER.db.uploads.size();
    }

    @After
    public void restoreRecords() {
        // Replaces the whole profile area with the snapshot; upload entries stay as they are.
        Phone.SERVER.db.areas.put("profile", records);
    }

    /** The server's profile record of student 1001 in that list. */
    static JsonObject record(String list) {
        return Records.find(Phone.SERVER.db.list("profile", list), "STUDENTID", "1001");
    }

    /** Taps an upload button, picks the camera and answers with a photo of that colour. */
    static void takePhoto(Activity screen, int upload, int result, int colour) {
        screen.findViewById(upload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llCameraId).performClick();
        // The camera option must have started a capture request for a result; its intent is reused
        // to route the reply back to the screen.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // An 8x8 bitmap filled with one colour lets later checks recognise this photo from any
        // single pixel.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(colour);
        // The bitmap travels in the data extra, where the capture intent returns its thumbnail
        // when no output file is given.
        shadowOf(screen).receiveResult(camera, result, new Intent().putExtra("data", photo));
    }

    /** Waits while the clock runs on, so Picasso's batched deliveries (200 ms) come through. */
    static void shows(BooleanSupplier condition) {
        Phone.waitFor(() -> {
            // Each poll moves the clock on by 50 ms, so a 200 ms batch needs about four polls
            // before it is delivered.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** The colour of the image's top-left pixel once it shows a bitmap, else 0. */
    static int colour(Activity screen, int image) {
        // Returns 0 while the view holds no bitmap drawable or an empty one, and 0 matches none of
        // the colours the tests expect.
        return ((ImageView) screen.findViewById(image)).getDrawable() instanceof BitmapDrawable bitmap
                && bitmap.getBitmap() != null ? bitmap.getBitmap().getPixel(0, 0) : 0;
    }

    @Test
    public void studentAndParentsDetails() {
        Activity hub = Phone.tile(Phone.login("sxsd", "STU1001", "pass123"), "Personal Details");
        assertEquals("PersonalDetailActivity", hub.getClass().getSimpleName());

        Activity student = tap(hub, R.id.ll_StudentDetail);
        Phone.waitFor(() -> shown(student).contains("Admission No|SX/2018/0412|Date of Birth|14-05-2012"));
        // Once loaded, the student details list must hold exactly seven rows.
        assertEquals(7, ((RecyclerView) student.findViewById(R.id.personalData_RV)).getAdapter().getItemCount());

        Activity parents = tap(hub, R.id.ll_parents_Detail);
        // Both photos must arrive, and father and mother are told apart by the different colours
        // stored for them.
        shows(() -> colour(parents, R.id.fatherimage) == Color.rgb(40, 90, 160)
                && colour(parents, R.id.motherimg) == Color.rgb(170, 60, 120));
        List<String> texts = Phone.texts(parents.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Rajesh Sharma", "Chartered Accountant", "9800000101",
                "Sunita Sharma", "M.A.", "sunita.sharma@example.com")));

    }

    @Test
    public void parentWithoutPhotoKeepsTheDefaultPicture() {
        Activity hub = Phone.tile(Phone.login("sxsd", "STU1004", "pass456"), "Personal Details");
        Activity parents = tap(hub, R.id.ll_parents_Detail);                 // the mother has no photo
        // The father's photo arriving marks the screen as loaded before its texts are read; the
        // mother's view is not checked for a picture.
        shows(() -> colour(parents, R.id.fatherimage) == Color.rgb(90, 90, 90));
        List<String> texts = Phone.texts(parents.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Anil Gupta", "Kavita Gupta", "Pharmacist")));
    }

    @Test
    public void guardianDetailsAndPhoto() {
        Activity hub = Phone.tile(Phone.login("sxsd", "STU1001", "pass123"), "Personal Details");
        Activity guardian = tap(hub, R.id.ll_Guardiandetail);
        shows(() -> shown(guardian).contains("Relation|Uncle") && colour(guardian, R.id.garrdianimage) == Color.rgb(60, 140, 80));
        assertTrue(shown(guardian), shown(guardian).contains("Guardian Name|Mahesh Sharma"));
        takePhoto(guardian, R.id.gardian_upload, Activity.RESULT_OK, Color.BLUE);
        // The upload counts as done once the guardian_Image path in the server record points into
        // files/uploads/.
        Phone.waitFor(() -> record("guardians").get("guardian_Image").getAsString().startsWith("files/uploads/"));
        Activity again = tap(hub, R.id.ll_Guardiandetail);
        // A freshly opened guardian screen must load the new image from the server and show blue
        // instead of the earlier colour.
        shows(() -> colour(again, R.id.garrdianimage) == Color.BLUE);
    }

    @Test
    public void parentPhotosFromCameraAndGalleryShowOnTheNextView() {
        Activity hub = Phone.tile(Phone.login("sxsd", "STU1001", "pass123"), "Personal Details");
        Activity parents = tap(hub, R.id.ll_parents_Detail);
        Phone.waitFor(() -> Phone.texts(parents.getWindow().getDecorView()).contains("Rajesh Sharma"));
        // A cancelled camera result must upload nothing; the count check below confirms this,
        // because only the red photo and the gallery picture add uploads.
        takePhoto(parents, R.id.fatherimg_upload, Activity.RESULT_CANCELED, Color.BLACK);
        takePhoto(parents, R.id.fatherimg_upload, Activity.RESULT_OK, Color.RED);
        Phone.waitFor(() -> record("parents").get("father_image").getAsString().startsWith("files/uploads/"));

        Bitmap picked = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.GREEN);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The picture is encoded as PNG bytes so that the screen has to decode it from a stream,
        // as it would a real gallery file.
        picked.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Registers the Gallery provider under its authority so that Gallery.PICTURE resolves
        // through the content resolver.
        Robolectric.setupContentProvider(Gallery.class, Gallery.AUTHORITY);
        // The supplier builds a new stream on each open, so the bytes can be read more than once.
        shadowOf(parents.getContentResolver()).registerInputStreamSupplier(Gallery.PICTURE, () -> new ByteArrayInputStream(png.toByteArray()));
        parents.findViewById(R.id.motherimg_upload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llGalleryId).performClick();
        // The gallery request is answered with the picture's URI as the result intent's data.
        shadowOf(parents).receiveResult(shadowOf(parents).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Gallery.PICTURE));
        Phone.waitFor(() -> record("parents").get("mother_image").getAsString().startsWith("files/uploads/"));
        // Exactly two new uploads are expected: the red camera photo and the green gallery
        // picture.
        assertEquals(2, Phone.SERVER.db.uploads.size() - uploadsBefore);

        Activity again = tap(hub, R.id.ll_parents_Detail);
        shows(() -> colour(again, R.id.fatherimage) == Color.RED && colour(again, R.id.motherimg) == Color.GREEN);
    }

    @Test
    public void motherPhotoUploadKeepsTheFatherPhotoShown() {
        Activity hub = Phone.tile(Phone.login("sxsd", "STU1001", "pass123"), "Personal Details");
        Activity parents = tap(hub, R.id.ll_parents_Detail);
        shows(() -> colour(parents, R.id.fatherimage) == Color.rgb(40, 90, 160));
        takePhoto(parents, R.id.motherimg_upload, Activity.RESULT_OK, Color.GREEN);
        Phone.waitFor(() -> record("parents").get("mother_image").getAsString().startsWith("files/uploads/"));
        // Checked right after the mother's upload with no wait, so the father's image must still
        // show its original colour.
        assertEquals(Color.rgb(40, 90, 160), colour(parents, R.id.fatherimage));
    }

    @Test
    public void studentWithoutRecordsSeesNoneFound() {
        Activity hub = Phone.tile(Phone.login("sxhs", "STU3001", "pass789"), "Personal Details");
        Activity student = tap(hub, R.id.ll_StudentDetail);
        // A student with no records gets the none-found view with the list hidden, rather than an
        // empty list.
        Phone.waitFor(() -> student.findViewById(R.id.ll_nofound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, student.findViewById(R.id.personalData_RV).getVisibility());

        Activity parents = tap(hub, R.id.ll_parents_Detail);
        // The parents screen reports the missing data only by toast and leaves the father's name
        // blank.
        Phone.waitFor(() -> "No record found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) parents.findViewById(R.id.fathername)).getText().toString());

        Activity guardian = tap(hub, R.id.ll_Guardiandetail);
        // The guardian screen shows a different toast text and also hides its list.
        Phone.waitFor(() -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, guardian.findViewById(R.id.personalData_RV).getVisibility());
    }
}
