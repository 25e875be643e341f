/*
 * Renders an assignment's attachments as a row of icons, picking the icon and the tap action from
 * the file type and the link's ending. Links open in a browser, pdf files go to PDFTools, and png,
 * jpeg and jpg files open HomeWorkImageview. GetImageFromUrl and saveImage form a second path: the
 * task downloads and decodes an image off the main thread. Its result is copied into a mutable
 * bitmap and written as a PNG under external storage, followed by a media scan. That path shares
 * the adapter's bitmap and alteredBitmap fields.
 */
package com.dralalor.stxavier.Activities.AssignmentModule.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Activities.AssignmentModule.HomeWorkImageview;
import com.dralalor.stxavier.Activities.AssignmentModule.model.AssignmentFiletypeModel;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.PDFTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class AssignmentfileAdapter extends RecyclerView.Adapter<AssignmentfileAdapter.fileViewholder> {
    Context context;
    ArrayList<AssignmentFiletypeModel> assignmentFiletypeModels;
    /**
     * Adapter-wide, and reassigned in every holder constructor, so it refers to the view of the
     * most recently created holder.
     */
    ImageView pdfimageblank;
/**
 * bitmap is written by GetImageFromUrl on its background thread, and alteredBitmap holds the
 * mutable copy that is passed to saveImage.
 */
Bitmap bitmap,alteredBitmap;
    public AssignmentfileAdapter(Context context,ArrayList<AssignmentFiletypeModel>assignmentFiletypeModels){
        this.context=context;
        this.assignmentFiletypeModels=assignmentFiletypeModels;
    }
    @NonNull
    @Override
    public fileViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.assignmentfiles,parent,false);
        return new fileViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull fileViewholder holder, int position) {
        final AssignmentFiletypeModel assignmentFiletypeModel=assignmentFiletypeModels.get(position);
        // Hidden, as inflated, unless a branch below shows it for this file.
        holder.pdfimage.setVisibility(View.GONE);
        // The checks below are separate ifs and still run after this one. A "Link" entry whose
        // link is "N.A." is therefore shown again by the next branch.
        if(assignmentFiletypeModel.getFile_link().equals("N.A.")){
           holder.pdfimage.setVisibility(View.GONE);
        }
        if(assignmentFiletypeModel.getFile_type().equals("Link")){
            holder.pdfimage.setVisibility(View.VISIBLE);
            holder.pdfimage.setImageResource(R.drawable.linkicon);
            holder.pdfimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = "https://"+assignmentFiletypeModel.getFile_link();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    context.startActivity(i);
                }
            });
        }
        // The suffix checks run after the Link check, so the last match sets both the icon and the
        // listener. A Link whose address ends in pdf shows the pdf icon and opens through PDFTools
        // instead of the browser.
        if (assignmentFiletypeModel.getFile_link().endsWith("png")) {
            holder.pdfimage.setVisibility(View.VISIBLE);
            holder.pdfimage.setImageResource(R.drawable.ic_camera_alt_black_24dp);
            holder.pdfimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context, HomeWorkImageview.class);
                    intent.putExtra("HomeWork_imageurl",String.valueOf(assignmentFiletypeModel.getFile_link()));
                    context.startActivity(intent);
                }
            });
        }
        if (assignmentFiletypeModel.getFile_link().endsWith("pdf")) {
            holder.pdfimage.setVisibility(View.VISIBLE);
            holder.pdfimage.setImageResource(R.drawable.ic_pdf_file);
            holder.pdfimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The raw link is passed to PDFTools as it is; the download and the viewer
                    // choice happen there.
                    PDFTools.downloadAndOpenPDF(context, assignmentFiletypeModel.getFile_link());
                }
            });
        }
        if (assignmentFiletypeModel.getFile_link().endsWith("jpeg")) {
            holder.pdfimage.setVisibility(View.VISIBLE);
            holder.pdfimage.setImageResource(R.drawable.ic_camera_alt_black_24dp);
            holder.pdfimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context, HomeWorkImageview.class);
                    intent.putExtra("HomeWork_imageurl",String.valueOf(assignmentFiletypeModel.getFile_link()));
                    context.startActivity(intent);
                }
            });
        }
        if (assignmentFiletypeModel.getFile_link().endsWith("jpg")) {
            holder.pdfimage.setVisibility(View.VISIBLE);
                // jpg files show the folder icon, while png and jpeg files show the camera icon,
                // yet all three open the same image viewer with the same extra.
                holder.pdfimage.setImageResource(R.drawable.ic_folder_black_24dp);

                holder.pdfimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(context, HomeWorkImageview.class);
                        intent.putExtra("HomeWork_imageurl",String.valueOf(assignmentFiletypeModel.getFile_link()));
                        context.startActivity(intent);
                    }
                });
            }
        }


    @Override
    public int getItemCount() {
        // One icon per attachment; an empty list gives a row with no icons.
        return assignmentFiletypeModels.size();
    }

    public class fileViewholder extends RecyclerView.ViewHolder {
        ImageView pdfimage;

        public fileViewholder(@NonNull View itemView) {
            super(itemView);
            pdfimage=itemView.findViewById(R.id.pdfimage);
            // This writes the adapter field rather than a holder field, so each new holder
            // replaces the reference.
            pdfimageblank=itemView.findViewById(R.id.pdfimageblank);

        }
    }

    /**
     * Fetches url[0] off the main thread and decodes it. onPostExecute then saves a copy of the
     * decoded image.
     */
    public class GetImageFromUrl extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;

        public GetImageFromUrl(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... url) {
            // Only the first argument is used; any further URLs given to execute are ignored.
            String stringUrl = url[0];
            // The adapter's field is reset and then filled here; the value returned is what
            // onPostExecute receives as its parameter, which shadows the field.
            bitmap = null;
            InputStream inputStream;
            try {
                inputStream = new URL(stringUrl).openStream();
                // decodeStream returns null when the data is not a decodable image, and an
                // IOException also leaves the result null; the null check in onPostExecute covers
                // both cases.
                bitmap = BitmapFactory.decodeStream(inputStream);

            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // download or decoding failed
            if (bitmap == null) {
                return;
            }
            // The copy keeps the source's config, is made mutable, and is kept in alteredBitmap
            // before saveImage writes it.
            alteredBitmap = bitmap.copy(bitmap.getConfig(), true);
            saveImage(alteredBitmap);
        }
    }

    /**
     * Saves to Pictures/Paint under external storage. The file number is the count of existing
     * .jpg and .png files plus one, raised past any name already taken: with 3 such files the name
     * is drawing_4.png, or drawing_5.png if drawing_4.png is there.
     */
    public void saveImage(Bitmap finalBitmap) {
        // Builds the path from the public external storage root, not from app-specific storage.
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/Pictures/Paint");
        int n = 0;

        if (myDir.exists()) {
            // Only names ending exactly in .jpg or .png are counted, case-sensitive, so .jpeg or
            // .PNG files do not raise n.
            for (final File file : myDir.listFiles()) {
                if (file.getName().endsWith(".jpg") || file.getName().endsWith(".png")) {
                    n++;
                }
            }
        } else {
            // mkdir creates only the last directory. If Pictures does not exist the call fails,
            // the second exists check is false, and nothing is saved or shown.
            myDir.mkdir();
        }

        if (myDir.exists()) {
            // File(parent, child) joins the two parts, so the leading slash still places the file
            // inside myDir.
            String fname = "/drawing_" + (n + 1) + ".png";
            while (new File(myDir, fname).exists()) {
                fname = "/drawing_" + (++n + 1) + ".png";
            }
            File file = new File(myDir, fname);
            try {
                // An IOException here is swallowed, so no toast appears and nothing is logged.
                FileOutputStream out = new FileOutputStream(file);
                // PNG is lossless, so the quality argument of 100 does not change the output.
                finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();

                {
                    //run media scanner
                    MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        // Runs once the scanner has indexed the file, which may be well after the
                        // "saved" toast below has shown.
                        public void onScanCompleted(String path, Uri uri) {
                            // The scanner calls back on its own thread, so the toast goes to the main one.
                            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "image is saved in gallery and gallery is refreshed.", Toast.LENGTH_SHORT).show());
                            Log.d("appname", "image is saved in gallery and gallery is refreshed.");
                        }
                    });
                }
                // Shown right after the write completes, before the scan callback, so a successful
                // save produces two toasts.
                Toast.makeText(context, "saved", Toast.LENGTH_LONG).show();
            } catch (IOException e) {
            }
        }
    }


}
