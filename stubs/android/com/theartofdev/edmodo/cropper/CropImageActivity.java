/* Stand-in for com.theartofdev.edmodo android-image-cropper (not served). CropImageActivity lets the
 * user pick an image, crops it to the crop window that the caller set up (the initial window: the image
 * less the padding ratio on each side; the guidelines only drew lines over that window, so there is no
 * window to drag here), saves it as a JPEG in the cache and hands its file Uri back in the activity
 * result that CropImage.getActivityResult reads. */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import androidx.exifinterface.media.ExifInterface;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    private static final int ESCOLHER_IMAGEM = 200;
    private static final int MAIOR_LADO = 4096;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent escolher = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(escolher, null), ESCOLHER_IMAGEM);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != ESCOLHER_IMAGEM) return;
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent resultado = new Intent();
        try {
            float padding = getIntent().getFloatExtra(CropImage.EXTRA_PADDING, 0.1f);
            Uri recortada = recortar(data.getData(), padding);
            resultado.setData(recortada);
            resultado.putExtra(CropImage.EXTRA_RESULT_URI, recortada);
            setResult(RESULT_OK, resultado);
        } catch (Exception e) {
            resultado.putExtra(CropImage.EXTRA_RESULT_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, resultado);
        }
        finish();
    }

    /** Crops the picked image to its crop window, turned upright, and saves it as a JPEG in the cache. */
    private Uri recortar(Uri origem, float padding) throws IOException {
        BitmapFactory.Options opcoes = new BitmapFactory.Options();
        opcoes.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(origem)) {
            BitmapFactory.decodeStream(in, null, opcoes);
        }
        int amostra = 1;
        while (Math.max(opcoes.outWidth, opcoes.outHeight) / amostra > MAIOR_LADO) amostra *= 2;
        opcoes = new BitmapFactory.Options();
        opcoes.inSampleSize = amostra;
        Bitmap imagem;
        try (InputStream in = getContentResolver().openInputStream(origem)) {
            imagem = BitmapFactory.decodeStream(in, null, opcoes);
        }
        if (imagem == null) throw new IOException("Failed to load sampled bitmap: " + origem);

        int graus = 0;
        try (InputStream in = getContentResolver().openInputStream(origem)) {
            graus = new ExifInterface(in).getRotationDegrees();
        } catch (IOException e) {
            // sem EXIF: a imagem fica como está
        }
        int x = Math.round(imagem.getWidth() * padding);
        int y = Math.round(imagem.getHeight() * padding);
        Matrix girar = new Matrix();
        girar.postRotate(graus);
        Bitmap recorte = Bitmap.createBitmap(imagem, x, y, imagem.getWidth() - 2 * x, imagem.getHeight() - 2 * y, girar, true);

        File arquivo = File.createTempFile("cropped", ".jpg", getCacheDir());
        try (OutputStream out = new FileOutputStream(arquivo)) {
            recorte.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(arquivo);
    }
}
