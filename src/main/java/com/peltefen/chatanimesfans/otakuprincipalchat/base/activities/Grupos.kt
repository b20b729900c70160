/*
 * Shows a grid of chat groups from a server JSON array and lets the user search, page through,
 * open, delete and create groups. In onCreate, any cached copy of the list is drawn first through
 * rodar, and then pegarValorDados fetches a fresh copy, saves it offline and calls rodar again.
 * rodar refills the shared listContents and attaches a new GrupoAdapter2 over that same list, so
 * the adapter's deletes and rodarPage's appends act on one list. To create a group, the user picks
 * an image with CropImage, it is resized and written as a JPEG, and uploadFile uploads it, sends
 * the group fields in a URL and reloads the grid.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.base.activities

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.databinding.ActivityGruposTiposIdiomasBinding
import com.peltefen.chatanimesfans.otakuprincipalchat.AdsTelaCheia
import com.peltefen.chatanimesfans.otakuprincipalchat.Entrar
import com.peltefen.chatanimesfans.otakuprincipalchat.FullAds
import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK117
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK47
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK48
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK49
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.LINK91
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.MultTaskActivity
import com.peltefen.chatanimesfans.otakuprincipalchat.abretro.Upload
import com.peltefen.chatanimesfans.otakuprincipalchat.adapitadores.PerfilDialogoAtual
import com.peltefen.chatanimesfans.otakuprincipalchat.base.DadosBase
import com.peltefen.chatanimesfans.otakuprincipalchat.base.DadosOffline
import com.peltefen.chatanimesfans.otakuprincipalchat.base.WebViewPostGet
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.FundoImagem
import com.peltefen.chatanimesfans.otakuprincipalchat.share.ModelPerfil
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconTextView

import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.net.URLEncoder
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

/**
 * The lateinit views and binding are only assigned in onCreate, so every method here that touches
 * them must run after onCreate.
 */
class Grupos : AppCompatActivity() {
    var paraRodarIsso: Boolean? = false

    /**
     * The adapter keeps a reference to the list it is given rather than a copy, so removing a row
     * from dataSet also removes it from the activity's listContents. context must be an Activity,
     * because onViewRecycled casts it to one.
     */
    class GrupoAdapter2(
        val context: Context,
        private val dataSet: MutableList<ModelPerfil>
    ) :
        RecyclerView.Adapter<GrupoAdapter2.ViewHolder>() {

        /**
         * Provide a reference to the type of views that you are using
         * (custom ViewHolder).
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            /**
             * foto shows the admin's picture, or the group picture when there is none; imagem
             * always shows the group picture.
             */
            var foto: RoundedImageView = v.findViewById(R.id.imagemperfil)
            var imagem: ShapeableImageView = v.findViewById(R.id.foto)
            var nome: EmojiconTextView = v.findViewById(R.id.nomeg)
            var menu: ImageView = v.findViewById(R.id.menu)
        }

        // Create new views (invoked by the layout manager)
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.para_status2, parent, false)
            return ViewHolder(v)
        }

        // Replace the contents of a view (invoked by the layout manager)
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The row is looked up by the holder's current absolute position, while the delete
            // handler below uses the position value captured when the row was bound.
            val positio = holder.absoluteAdapterPosition
            val posicao: ModelPerfil = dataSet[positio]

            // rodar fills nome with optString, which gives an empty string for a missing key, so
            // the "No Name" text only appears for models whose nome was left null some other way.
            if (posicao.nome != null) {
                holder.nome.text = posicao.nome
            } else {
                holder.nome.text = "No Name"
            }
            try {
                var para: Any? = null
                // org.json's optString turns a JSON null into the text "null", so both null and
                // "null" fall back to the group picture. Example: fotoadmin "null" and foto
                // "a.jpg" load "a.jpg".
                if (posicao.fotoadmin != null) {
                    if (posicao.fotoadmin != "null") {
                        para = posicao.fotoadmin
                    } else {
                        para = posicao.foto
                    }
                } else {
                    para = posicao.foto
                }
                // The avatar is decoded at 300x300 in RGB_565, which takes 2 bytes per pixel
                // instead of 4, and the disk cache keeps the original data. Both listeners return
                // false, so Glide goes on to set the image or handle the error the usual way.
                Glide.with(context)
                    .load(para)
                    .override(300, 300)
                    .centerInside()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }
                    })
                    .into(holder.foto)

                // The group picture has no override, so Glide sizes it to the ImageView. Any
                // exception thrown while starting either load is caught and ignored, leaving the
                // row without images.
                Glide.with(context)
                    .load(posicao.foto)
                    .centerInside()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }
                    })
                    .into(holder.imagem)
            } catch (ff: Exception) {
            }

            // Tapping the avatar first runs the timeline ad routine, and then opens the admin's
            // profile only when emailadmin is neither null nor the text "null".
            holder.foto.setOnClickListener {
                AdsTelaCheia(context).loadAdsTimeline()
                if (posicao.emailadmin != null) {
                    if (posicao.emailadmin != "null") {
                        val perfilDialogoAtual = PerfilDialogoAtual()
                        perfilDialogoAtual.iniciarPerfil(
                            context,
                            posicao.emailadmin!!,
                            "ADMIN",
                            posicao.fotoadmin!!
                        )
                    }
                }
            }
            // Without a stored email the menu is not shown and the login screen opens instead.
            holder.menu.setOnClickListener {
                val dadosBase = DadosBase(context)
                val emailPega = dadosBase.myDados("email")
                if (emailPega!=null) {
                    val popupMenu = PopupMenu(context, holder.menu)
                    popupMenu.menuInflater.inflate(R.menu.menucandidato, popupMenu.menu)

                    // The delete item is shown only to the group's admin or to one fixed account
                    // address.
                    if(posicao.emailadmin==emailPega||emailPega=="admin@chat.example")
                    {
                        popupMenu.menu.findItem(R.id.apagar).isVisible =true
                    }else{
                        popupMenu.menu.findItem(R.id.apagar).isVisible =false
                    }

                    popupMenu.setOnMenuItemClickListener(
                        PopupMenu.OnMenuItemClickListener { item: MenuItem? ->
                            if (item!!.itemId == R.id.mudarfoto) {
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.naodisponivel), Toast.LENGTH_LONG
                                ).show()
                                return@OnMenuItemClickListener true
                            }
                            if (item.itemId == R.id.mudarnome) {
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.naodisponivel),
                                    Toast.LENGTH_LONG
                                ).show()
                                return@OnMenuItemClickListener true
                            }
                            if (item.itemId == R.id.setarsenha) {
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.naodisponivel),
                                    Toast.LENGTH_LONG
                                ).show()
                                return@OnMenuItemClickListener true
                            }

                            if(item.itemId == R.id.apagar) {
                                // The OKAY label is on the negative button and carries out the
                                // delete, while CANCEL is on the positive button and only shows a
                                // toast.
                                val alertDialog =
                                    AlertDialog.Builder(context, 2)
                                        .setTitle(context.getString(R.string.alerta2))
                                        .setMessage(context.getString(R.string.deletar2))
                                        .setCancelable(false)
                                        .setNegativeButton(
                                            "OKAY"
                                        ) { dialog, which ->
                                            WebView(context).loadUrl(LINK48 + posicao.id)
                                            // After the server delete URL is loaded in an
                                            // offscreen WebView, the row is removed locally.
                                            // Rebinding the range from position onward makes the
                                            // following rows capture their new, shifted indexes in
                                            // their click handlers.
                                            dataSet.removeAt(position)
                                            notifyItemRemoved(position)
                                            notifyItemRangeChanged(position,itemCount)
                                            Toast.makeText(
                                                context,
                                                context.getString(R.string.realizadocomsucesso),
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }
                                        .setPositiveButton(
                                            "CANCEL"
                                        ) { dialog, which ->
                                            Toast.makeText(
                                                context,
                                                context.getString(R.string.cancelado),
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }
                                        .create()
                                alertDialog.show()
                            }
                            // Any other item is also reported as handled.
                            true
                        }
                    )
                    popupMenu.show()
                }else{
                    context.startActivity(Intent(context, Entrar::class.java))
                }
            }
            // Opening a group sets the chat tag to "mychatpu" plus nomegrupoid and sends the
            // member counter plus one to LINK49. Example: quantidade "7" and id "42" send
            // "quantidade=8&id=42". quantidade must hold a decimal integer for parseInt to
            // succeed.
            holder.itemView.setOnClickListener {

                Variaveis.myTagName = "mychatpu" + posicao.nomegrupoid

                val number2Int: Int =  Integer.parseInt(posicao.quantidade!!)
                val numberInt = number2Int + 1

                val adicionar = "quantidade=$numberInt&id=${posicao.id}"
                val linkGet = LINK49
                Log.e("VERIFICAR","$linkGet?$adicionar")
                val webViewPostGet = WebViewPostGet()
                webViewPostGet.Post_Get(adicionar,linkGet,context)

                // The paraGrupos flag is set before the chat screen starts. The intent carries the
                // group id, the type id, the name and the admin email, and it is handed to
                // MultTaskActivity.launch together with nomegrupoid.
                Variaveis.paraGrupos = true
                val i = Intent(context, ChatPublicoFirebase::class.java)
                i.putExtra("chat", posicao.nomegrupoid)
                i.putExtra("chattipo", posicao.id)
                i.putExtra("nome", posicao.nome)
                i.putExtra("emailadmin", posicao.emailadmin)

                MultTaskActivity()
                    .launch(context, i, posicao.nomegrupoid!!)
            }
        }

        // Return the size of your dataset (invoked by the layout manager)
        override fun getItemCount(): Int {
            return dataSet.size
        }

        /**
         * Clearing both targets stops pending loads and releases the bitmaps, so a reused row does
         * not show the previous group's images.
         */
        override fun onViewRecycled(holder: ViewHolder) {
            super.onViewRecycled(holder)
            val activity = context as Activity

            // Glide may only be used while the activity is still alive
            if (!activity.isFinishing) {
                Glide.with(context).clear(holder.foto)
                Glide.with(context).clear(holder.imagem)
            }
        }
    }

    /**
     * paraSair must not be null, because it is read with !!; when it is true the whole task is
     * sent to the background.
     */
    override fun onResume() {
        Variaveis.iniciarUmavezAct = true
        if (Variaveis.paraSair!!) {
            moveTaskToBack(true)
        }
        // A View can have only one parent, so the shared banner is detached from wherever it was
        // before being added here; without that, addView would throw IllegalStateException. With
        // no banner yet, FullAds.iniciar is called instead.
        if (Variaveis.bannerView3 != null) {
            removeSelf(Variaveis.bannerView3)
            binding.paraAdview.visibility = View.VISIBLE
            binding.paraAdview.addView(Variaveis.bannerView3)
        } else {
            val ads = FullAds()
            ads.iniciar(this)
        }
        val ads = AdsTelaCheia(this)
        ads.loadAdsTimeline()
        super.onResume()
    }

    /**
     * This list is shared with every GrupoAdapter2 that rodar creates; rodar refills it, rodarPage
     * appends to it and the adapter removes from it.
     */
    var listContents: MutableList<ModelPerfil> = ArrayList(1)
    private val MY_PERMISSIONS_REQUEST = 1
    /**
     * On API 23 and higher, all three permissions are requested at once if any of them is missing;
     * on older versions nothing is asked at runtime. The request does not block, so the crop
     * screen opened right after it starts before the user answers.
     */
    fun permissaoexternalStorage() {
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (Build.VERSION.SDK_INT >= 23) {
            if ((checkSelfPermission(Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) || (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) || (checkSelfPermission(Manifest.permission.GET_ACCOUNTS)
                        != PackageManager.PERMISSION_GRANTED)
            ) {
                requestPermissions(permissions, MY_PERMISSIONS_REQUEST)
            }
        }
    }

    //Resizebitmap

    fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap {
        // The image is scaled so its longer side equals maxSize and the aspect ratio is kept.
        // Example with maxSize 1000: 4000x3000 has ratio 1.33 and gives 1000x750; 3000x4000 has
        // ratio 0.75 and gives 750x1000; a square takes the else branch and gives 1000x1000.
        // Smaller images are scaled up the same way.
        var width = image.width
        var height = image.height
        val bitmapRatio = width.toFloat() / height.toFloat()
        if (bitmapRatio > 1) {
            width = maxSize
            height = (width / bitmapRatio).toInt()
        } else {
            height = maxSize
            width = (height * bitmapRatio).toInt()
        }
        return Bitmap.createScaledBitmap(image, width, height, true)

    }


    /**
     * The bitmap is written as a JPEG at quality 50 into a fixed Download folder, named by the
     * current time in milliseconds. mkdir creates only the last folder of the path. The returned
     * Uri is a plain path with no scheme, and it is returned even if writing threw.
     */
    fun getImageUri(inImage: Bitmap): Uri? {
        val outImage = File("/sdcard/Download/");
        if (!outImage.exists()) {
            outImage.mkdir()
        }

        val imageFile = File("/sdcard/Download/" + Date().time + ".jpg");
        try {
            val fout = FileOutputStream(imageFile);
            inImage.compress(Bitmap.CompressFormat.JPEG, 50, fout);
            fout.flush();
            fout.close();
        } catch (er: Exception) {

        }

        return Uri.parse(imageFile.toString());
    }

    /**
     * The form is hidden before the upload starts. The upload and a 5-second pause run on a
     * background thread, and the URL building and view updates run back on the UI thread.
     */
    private fun uploadFile(file:String) {
        addgru.visibility = View.GONE
        Thread {
                val imagens = Upload().uploadVideo(file)
                Thread.sleep(5000)
                runOnUiThread {
                    // imagemPegar changes from the local file path to whatever the upload returns,
                    // and that value is sent as the group's foto.
                    imagemPegar = imagens
                    try {
                        val email = DadosBase(this).myDados("email")
                        if(email!=null) {
                            val foto = DadosBase(this).myDados("foto")
                            // Only the group name is URL-encoded. nomegrupoid is "grupo" plus the
                            // account email, so each account always produces the same group id,
                            // and the member count starts at 0.
                            val nome = URLEncoder.encode(nomeg.text.toString(), "UTF-8")
                            val nomegrupoid = "grupo$email"
                            val senha = "1234"
                            val quantidade = "0"
                            WebViewPostGet().webLoad(
                                this,
                                LINK91 + email + "&fotoadmin=" + foto + "&nomegrupoid=" + nomegrupoid + "&nome=" + nome + "&foto=" + imagemPegar + "&senha=" + senha + "&quantidade=" + quantidade
                            )

                            Log.e(
                                "VERENVIADO",
                                LINK91 + email + "&fotoadmin=" + foto + "&nomegrupoid=" + nomegrupoid + "&nome=" + nome + "&foto=" + imagemPegar + "&senha=" + senha + "&quantidade=" + quantidade
                            )
                            // Reloading the list after sending the request lets the new group
                            // appear without a manual refresh. Without a stored email, nothing is
                            // sent.
                            pegarValorDados(this, gridView, progresso)
                        }
                    } catch (ed: Exception) {
                        Toast.makeText(this, "ERROR 758", Toast.LENGTH_LONG).show()
                    }
        }

            }.start()

    }

    /**
     * Only crop results are handled. The cropped content is decoded, scaled so its longer side is
     * 1000, saved with getImageUri and previewed in foto, and the non-null imagemPegar is what
     * lets enviar go ahead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("LALALALA27", resultCode.toString())
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result: CropImage.ActivityResult = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                val resultUri: Uri = result.getUri()
                val f = File(resultUri.path)
                val cr = this.getContentResolver()
                var bitmap: Bitmap? = null
                bitmap = BitmapFactory.decodeStream(cr.openInputStream(resultUri))
                val bitmapResize = getResizedBitmap(bitmap!!, 1000)
                val lista = getImageUri(bitmapResize)
                imagemPegar = lista.toString()
                Glide.with(this)
                    .load(imagemPegar)
                    .centerInside()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(foto)
            }
        }
    }

    /**
     * super is not called, so this activity is not finished; the home screen is opened through
     * MultTaskActivity under the key "inicio".
     */
    override fun onBackPressed() {
        val intent = Intent(this, InicioActivity::class.java)
        MultTaskActivity().launch(this, intent, "inicio")
    }

    //Variaveis
    private lateinit var binding: ActivityGruposTiposIdiomasBinding
    private lateinit var pesquisar: FloatingActionButton
    private lateinit var addgrupo: FloatingActionButton
    private lateinit var fundoImagem: FundoImagem
    /**
     * This holds the stored background image URL, or null when none has been saved yet.
     */
    private var pegarImagem: String? = null
    /**
     * This holds the path of the cropped image until uploadFile replaces it with the upload
     * result.
     */
    private var imagemPegar:String? = null
    private lateinit var nomeg: EmojiconEditText
    private lateinit var addgru: RelativeLayout
    private lateinit var imagemperfil: RoundedImageView
    private lateinit var foto: ShapeableImageView
    private lateinit var enviar: Button
    private lateinit var cancelar: Button
    internal lateinit var gridView: RecyclerView
    internal lateinit var progresso: ProgressBar
    private lateinit var fundoImagemView: ImageView
    private lateinit var editEmojicon: EmojiconEditText
    private var nomeGrupo: String = "nada"
    /**
     * The search text is appended URL-encoded to LINK47 on every fetch; it starts empty.
     */
    private var nomePesquisa: String = ""
    internal lateinit var wait: LinearLayout
    /**
     * The Volley queue is created lazily in pegarValorDados and set back to null on each search,
     * so a search builds a new queue.
     */
    private var queue2: RequestQueue? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("FALOU","VEZES")
        binding = ActivityGruposTiposIdiomasBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // These views come from the content view inflated just above.
        addgru = findViewById(R.id.addgru)
        cancelar = findViewById(R.id.cancelar)
        enviar = findViewById(R.id.enviar)
        foto = findViewById(R.id.foto)
        imagemperfil = findViewById(R.id.imagemperfil)
        nomeg = findViewById(R.id.nomeg)
        foto.setOnClickListener {
            permissaoexternalStorage()
            CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this)
        }
        // The current task id is recorded under "grupos" in the shared bundle.
        Variaveis.bundleTask.putString("grupos",getTaskId().toString())
        addgrupo = binding.addgrupo
        pesquisar = binding.pesquisar
        val context = this
        fundoImagem = FundoImagem(context)
        pegarImagem = fundoImagem.dadosUsuario["fundo"]
        fundoImagemView = binding.fundoImagem
        val  swipe = binding.swipe
        gridView = binding.myGridView
        wait = binding.wait
        // The same column count is used by the grid layout manager and so by the scroll check
        // below.
        val mNoOfColumns = Utility.calculateNoOfColumns(context,
            120f
        )
        val gridLayoutManager2 =
            StaggeredGridLayoutManager(mNoOfColumns, StaggeredGridLayoutManager.VERTICAL)
        val gridLayoutManager = GridLayoutManager(context, mNoOfColumns)
        gridView.layoutManager = gridLayoutManager
        // This flag is captured by both the scroll listener and its worker thread, and it allows
        // only one page load at a time.
        var carregarMais: Boolean? = true
        gridView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Last item reached: show the page loading indicator and load the next page
                if (carregarMais == true && dy > 0 &&
                    gridLayoutManager.findLastVisibleItemPosition() == listContents.size - 1
                ) {
                    carregarMais = false
                    wait.visibility = View.VISIBLE
                    Thread {
                        // The id of the last loaded group is the cursor for the next page of up to
                        // 100 groups, read with a blocking call on this worker thread.
                        val noPart = listContents[listContents.size - 1].id
                        try {
                            val dados = URL(LINK117 + noPart + "&limite=100").readBytes().toString(Charsets.UTF_8)
                            runOnUiThread { rodarPage(dados) }
                        } catch (e: Exception) {
                            runOnUiThread { wait.visibility = View.GONE }
                        }
                        // Pause before the next page may be loaded
                        Thread.sleep(2000)
                        // The flag is cleared again 2 seconds after the attempt, whether it
                        // succeeded or failed.
                        carregarMais = true
                    }.start()
                }
            }
        })
        progresso = binding.progresso2
        editEmojicon = binding.editEmojicon
        // A search replaces the list with the server's results for the typed text.
        pesquisar.setOnClickListener {
            nomePesquisa = editEmojicon.text.toString()
            queue2 = null
            pegarValorDados(context, gridView, progresso)
        }

        // When no background is saved, a default image URL is shown and saved so later launches
        // use the stored value. Both branches show grupoimagem if the load fails.
        if (pegarImagem == null) {
            val para =
                "https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg"
            Glide.with(this)
                .load(para)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(R.drawable.grupoimagem)
                .into(fundoImagemView)
            fundoImagem.salvarUsuarioPreferencia(para)
        } else {
            val para = pegarImagem
            Glide.with(this)
                .load(para)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(R.drawable.grupoimagem)
                .into(fundoImagemView)
        }
        try {
            // The saved copy of the last response is drawn first, so the grid has content before
            // the network answers. Any read or parse error is ignored.
            if(File(filesDir.toString()+"/grupotipo.json").exists()){
                val dadosOffline = DadosOffline().lerFile("grupotipo",this)
                rodar(dadosOffline,this,progresso)
            }
        }catch (ed:Exception){
        }
        //Pegar valores
        pegarValorDados(context, gridView, progresso)
        // pegarValorDados only queues the request, so the refresh spinner stops at once rather
        // than when the data arrives.
        swipe.setOnRefreshListener{
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    pegarValorDados(this@Grupos, gridView, progresso)
                    swipe.isRefreshing = false
                }
            }
        }

        cancelar.setOnClickListener { addgru.visibility = View.GONE }
        enviar.setOnClickListener {
            // Only an empty name is rejected here. When a name is present, a missing picture shows
            // the vass alert, and otherwise the upload starts with the cropped image path.
            if (nomeg.text.length == 0) {
               if(nomeg.length()<3) {
                    val alertDialog =
                        AlertDialog.Builder(this, 2)
                            .setTitle(getString(R.string.alerta2))
                            .setMessage(getString(R.string.vass2))
                            .setCancelable(false)
                            .setNegativeButton(
                                "OKAY"
                            ) { dialog, which ->
                                Toast.makeText(
                                    this,
                                    getString(R.string.cancelado),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            .create()
                    alertDialog.show()
                    return@setOnClickListener
                }
            }  else if (imagemPegar==null) {
                val alertDialog =
                    AlertDialog.Builder(this, 2)
                        .setTitle(getString(R.string.alerta2))
                        .setMessage(getString(R.string.vass))
                        .setCancelable(false)
                        .setNegativeButton(
                            "OKAY"
                        ) { dialog, which -> Toast.makeText(
                            this,
                            getString(R.string.cancelado),
                            Toast.LENGTH_LONG
                        ).show() }
                        .create()
                alertDialog.show()
                return@setOnClickListener
            } else {
                Toast.makeText(this, getString(R.string.realizadocomsucesso), Toast.LENGTH_LONG).show()
                uploadFile(imagemPegar!!)
            }
        }
        // The user's own photo, at 100x100, is shown in the form's header, and each tap shows or
        // hides the form.
        addgrupo.setOnClickListener {
            val dadosBase = DadosBase(this)
            val foto = dadosBase.myDados("foto")
            if(foto!=null) {
                Glide.with(this).load(foto)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(100,100)
                    .into(imagemperfil)
            }
            if (addgru.visibility == View.VISIBLE) addgru.visibility = View.GONE else addgru.visibility =
                View.VISIBLE
        }

        //Contando Grupos
        val queue: RequestQueue = Volley.newRequestQueue(context)
        val mainUrl = "https://chatserver.example/dashboard/php/openfire/recuperardadosgrupotipot.php"
        // The group count is read from the "grupos" field of the response's first object; if the
        // field is missing, opt returns null and the text shows "null".
        val jsonArrayRequest = JsonArrayRequest(Request.Method.GET, mainUrl, null, Response.Listener { response ->
            val jsonArrayteste = (JSONArray(response.toString())).getJSONObject(0)
            val grupos = jsonArrayteste.opt("grupos")
            binding.identificar.text = grupos.toString() + " " + getString(R.string.mygrupos)
        }, Response.ErrorListener { error -> Log.e("LALALALA26", error.toString()) })
        // The timeout is 10 seconds, with Volley's default retry count and backoff multiplier.
        jsonArrayRequest.setRetryPolicy(DefaultRetryPolicy(
            10000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        queue.add(jsonArrayRequest)


    }

    /**
     * Each parsed group is appended to listContents and announced with notifyItemInserted, so an
     * adapter must already be attached by rodar. An empty array means there are no more pages:
     * only the loading indicator is hidden. A group that fails to parse is logged and skipped.
     */
    fun rodarPage(dados:String){
        try {
            val jsonArray = JSONArray(dados)
            if(jsonArray.length()==0){
                wait.visibility = View.GONE
                return
            }
            for (i in 0 until jsonArray.length()) {
                val post: JSONObject = jsonArray.getJSONObject(i)
                try {
                    // Relate the model class to the GridView data
                    val model = ModelPerfil()
                    model.quantidade = post.optString("quantidade")
                    model.nome = post.optString("nome")
                    model.id = post.optString("id")
                    model.emailadmin = post.optString("emailadmin")
                    model.fotoadmin = post.optString("fotoadmin")
                    model.foto = post.optString("foto")
                    model.nomegrupoid = post.optString("nomegrupoid")
                    model.tempo = post.optString("tempo")

                    Log.e("CERTO", model.nome.toString())
                    // Add data to the listContents array
                    listContents.add(model)
                    gridView.adapter!!.notifyItemInserted(listContents.size - 1)
                } catch (e: Exception) {
                    Log.e("CERTO", e.toString())
                }
            }
            wait.visibility = View.GONE
        } catch (ss:Exception){

        }
    }

    //Rotina
    fun rodar(dados:String,context: Context,progresso:ProgressBar) {
        // Clearing first makes every call replace the list instead of adding to it. If the JSON
        // cannot be parsed, the list stays empty but an adapter is still attached and the spinner
        // is hidden.
        listContents.clear()
        try {
            val jsonArray = JSONArray(dados)
            for (i in 0 until jsonArray.length()) {
                val post: JSONObject = jsonArray.getJSONObject(i)
                try {
                    // Relate the model class to the GridView data
                    val model = ModelPerfil()
                    // optString puts an empty string in any field whose key is missing.
                    model.quantidade = post.optString("quantidade")
                    model.nome = post.optString("nome")
                    model.id = post.optString("id")
                    model.emailadmin = post.optString("emailadmin")
                    model.fotoadmin = post.optString("fotoadmin")
                    model.foto = post.optString("foto")
                    model.nomegrupoid = post.optString("nomegrupoid")
                    model.tempo = post.optString("tempo")

                    // Add data to the listContents array
                    listContents.add(model)

                } catch (e: Exception) {
                    Log.e("CERTO", e.toString())
                }
            }
        } catch (st: Exception) {

        }
        // Set an adapter to the GridView and pass the listContents array
        // as a parameter

        val adapter = GrupoAdapter2(context, listContents)
        // A new adapter is attached on every call, which redraws the grid from the top.
        gridView.adapter = adapter
        progresso.visibility = View.GONE
    }

    //Removendo
    fun removeSelf(view: View?) {
        // A null view, or one without a ViewGroup parent, is left unchanged.
        if (view == null) return
        val parent = view.parent
        if (parent !is ViewGroup) return
        parent.removeView(view)
    }

    //PEGAR DADOS
    fun pegarValorDados(context: Context,gridView: RecyclerView,progresso: ProgressBar) {
        // The search text is percent-encoded, so "one piece" is sent as "one%20piece".
        val generateMainUrl = LINK47 + Uri.encode(nomePesquisa)

        // The queue is created only once per search; a search clears queue2 so that the next fetch
        // builds a new one.
        if (queue2 == null) {
            queue2 = Volley.newRequestQueue(context)
        }

        val jsonArrayRequest = JsonArrayRequest(Request.Method.GET, generateMainUrl, null, Response.Listener { response ->
                //OFFLINE INICIO
                DadosOffline().gravarFile("grupotipo",response.toString(),context)
                //OFFLINE FIM
                rodar(response.toString(),context,progresso)
            }, Response.ErrorListener { error ->
                Log.e("LALALALA26", error.toString())
            })
        // The timeout is 10 seconds, with Volley's default retry count and backoff multiplier.
        jsonArrayRequest.retryPolicy = DefaultRetryPolicy(
            10000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        queue2!!.add(jsonArrayRequest)
    }


    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"


    }
}
