/*
 * Drives a menu of chat tools and sends each choice to whichever chat screen is active. That
 * screen is found at every use, from the host activity's class name or else from the tag of the
 * fragment in R.id.mqttchatFragment. Text style, font and colours are saved through preference
 * helpers, then applied to that screen's input field or hint. Photo, video and audio buttons open
 * pickers whose answers return through one launcher, which reads the shared
 * Variaveis.myRequestCode and replays the result into onActivityResult. That method resolves the
 * file path, plays media in the shared Variaveis.usPlayer and stores the pending attachment on the
 * target screen.
 */
package com.peltefen.chatanimesfans.fragmentos

import android.Manifest
import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.peltefen.chatanimesfans.Variaveis
import com.peltefen.chatanimesfans.salvos.Fontes
import java.io.IOException
import android.graphics.Typeface
import android.text.Html
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.mqtt.ChatPublicoMqtt
import com.peltefen.chatanimesfans.salvos.Letras
import android.graphics.Color
import android.media.MediaPlayer
import android.widget.Toast
import com.pes.androidmaterialcolorpickerdialog.ColorPicker
import com.peltefen.chatanimesfans.salvos.AtivarDesativarDigitando
import com.peltefen.chatanimesfans.salvos.AtivarDesativarImagem
import com.peltefen.chatanimesfans.salvos.CoresFundoMensagem
import kotlin.jvm.internal.Ref
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.peltefen.chatanimesfans.MyExoplayer
import com.peltefen.chatanimesfans.PrinciapalActivityInicio
import com.peltefen.chatanimesfans.RealPathUtil
import com.peltefen.chatanimesfans.activities.ExoplayInstance
import kotlin.jvm.JvmStatic

class MenuChat : Fragment() {

    /**
     * Request code sent with the runtime permission request in permissaoexternalStorage; the grant
     * or refusal comes back to the fragment's permission callback under this number.
     */
    private val MY_PERMISSIONS_REQUEST = 1
    /**
     * Codes written to Variaveis.myRequestCode just before the audio picker (4) or the video
     * picker (3) is launched. The launcher callback compares against them to choose the
     * onActivityResult branch, so each must differ from REQUEST_GALLERY_IMAGE (1).
     */
    private var SELECT_AUDIO = 4
    private var SELECT_VIDEO = 3
    /**
     * Registered as a property initializer, so it exists before the fragment reaches STARTED, as
     * registerForActivityResult requires. One launcher serves the gallery, audio and video
     * pickers, so the result alone cannot say which picker was opened. Each caller stores its code
     * in Variaveis.myRequestCode just before launch, and this callback reads it back. Results
     * other than RESULT_OK are dropped and leave that code as it was; the next launch overwrites
     * it.
     */
    var someActivityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The lambda only runs once a result arrives, after construction, so
            // REQUEST_GALLERY_IMAGE, declared further down, already holds 1 when it is compared
            // here. Example: myFotos2 stores 1, the user picks an image, and this branch calls
            // onActivityResult(1, RESULT_OK, data).
            if (Variaveis.myRequestCode == REQUEST_GALLERY_IMAGE) {
                onActivityResult(REQUEST_GALLERY_IMAGE, result.resultCode, result.data)
                // Reset after each dispatch, so a later result that no launch has given a fresh
                // code matches no branch.
                Variaveis.myRequestCode = 0
            } else if (Variaveis.myRequestCode == SELECT_AUDIO) {
                // myaudios stores 4 before launching, so the picked audio reaches the SELECT_AUDIO
                // branch of onActivityResult.
                onActivityResult(SELECT_AUDIO, result.resultCode, result.data)
                Variaveis.myRequestCode = 0
            } else if (Variaveis.myRequestCode == SELECT_VIDEO) {
                // myvideos stores 3 before launching; the SELECT_VIDEO branch then sets up
                // playback and the thumbnail.
                onActivityResult(SELECT_VIDEO, result.resultCode, result.data)
                Variaveis.myRequestCode = 0
            }
        }
    }

    /**
     * File-system path resolved through RealPathUtil from the last gallery, video or audio pick.
     * onActivityResult reads it straight back to hand it to the target screen and to the player.
     */
    private var selectedPath: String? = null
    /**
     * Stored in Variaveis.myRequestCode by myFotos2 and matched both in the launcher callback and
     * in onActivityResult. Unlike the audio and video codes, it is public.
     */
    val REQUEST_GALLERY_IMAGE = 1
    private var mVideos:Boolean = true
    private var mAudios:Boolean = true

    /**
     * View references filled in onActivityCreated from the inflated menu layout. They stay null
     * until then, and the !! uses in the wiring code need each id to exist in R.layout.menuchat.
     */
    private var takefotos:ImageView? = null
    private var takefotos2:ImageView? = null
    private var corTexto: LinearLayout? = null
    private var corFundo: LinearLayout? = null
    private var videos2:ImageView? = null
    private var audios:ImageView? = null
    private var emogins:ImageView? = null
    private var giphy:ImageView? = null
    private var tenor:ImageView? = null
    private var progresso:ProgressBar? = null
    private var digitando : Button? = null
    /**
     * Preference helper for text style and colour, created in onActivityCreated. The colour-picker
     * callbacks use it with !!. Those callbacks can only be reached from listeners that are wired
     * after it is set.
     */
    private var fontes: Fontes? = null
    private var gravar : ImageView? = null
    /**
     * Inflated menu view, kept across onCreateView calls so that the same view, with its
     * listeners, is handed back each time.
     */
    private var root1: View? = null
    /**
     * Marks that the listeners have been wired. onActivityCreated sets it to root1 on its first
     * run and skips the wiring on later runs.
     */
    private var root2: View? = null
    private var imageapp: ImageView? = null
    private var imagemativar: Button? = null
    private var recyclerView : RecyclerView? = null
    private var radioGroup: RadioGroup? = null
    private var radioGroup2: RadioGroup? = null
    /**
     * Set to "Fotos" when a cropped photo arrives in onActivityResult.
     */
    private var escolher: String = "Fotos"
    /**
     * Holds the data URI of the last crop result intent.
     */
    private var filePath: Uri? = null
    /**
     * Cleared to false whenever a cropped photo, a video or an audio result is handled in
     * onActivityResult.
     */
    private var fecharEssa = true

    /**
     * Asks for camera and external-storage write access together when either is missing. Below
     * Android 6.0 (API 23), permissions are granted at install time, so nothing is asked. It reads
     * myContext, so it must run after onAttach.
     */
    fun permissaoexternalStorage() {
        val PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both permissions are requested when either one is missing; the system does not ask
            // again for a permission already granted and reports it as granted.
            if (myContext!!.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || myContext!!.checkSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(PERMISSIONS, MY_PERMISSIONS_REQUEST)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called here because onAttach has already set myContext by the time onCreate runs;
        // calling it earlier would hit the null myContext.
        permissaoexternalStorage()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for the picker, preference and dialog code below, which reaches the host through
        // this field with !!. It is set on each attach and is not cleared in this class.
        myContext = context
    }

    /**
     * Reads the storage state on every access; true only when external storage is mounted
     * read-only.
     */
    val isExternalStorageReadOnly: Boolean
        get() {
            val extStorageState = Environment.getExternalStorageState()
            return Environment.MEDIA_MOUNTED_READ_ONLY == extStorageState
        }
    /**
     * Reads the state afresh each time. It is true only for MEDIA_MOUNTED, so read-only media
     * counts as not available.
     */
    val isExternalStorageAvailable: Boolean
        get() {
            val extStorageState = Environment.getExternalStorageState()
            return Environment.MEDIA_MOUNTED == extStorageState
        }

    companion object {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private const val ARG_SECTION_NUMBER = "section_number"

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        @JvmStatic
        fun newInstance(sectionNumber: Int): MenuChat {
            // The arguments go onto the fresh instance before it is added anywhere, because a
            // fragment refuses new arguments once its state has been saved.
            return MenuChat().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SECTION_NUMBER, sectionNumber)
                }
            }
        }
    }

    // The fragment in R.id.mqttchatFragment, looked up again on every access so the handlers
    // follow whatever that container holds at the moment. The cast needs the hosting activity to
    // be a FragmentActivity.
    private val fragmento2: Fragment?
        get() = ((this.context) as FragmentActivity).supportFragmentManager.findFragmentById(
            R.id.mqttchatFragment
        )

    /**
     * onActivityCreated can run again when the view is attached again. Because onCreateView hands
     * back the same cached root1, the listeners already on it stay in place, and the root2 guard
     * keeps them from being added twice.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The controls are wired only once
        if(root2==null){

            (root2) = root1

            // The colour, font, background, text-colour and gravar handlers read fragmento2, which
            // looks the fragment in R.id.mqttchatFragment up on each access. The takefotos,
            // takefotos2, audios and videos2 handlers look the fragment up again on every click.

            radioGroup=this.view?.findViewById(R.id.radioGrupo)
            // Built from myContext, which onAttach has set. The style listener, pickChatColorA,
            // pickChatColorB and pickPrivateChatColor all share this one instance.
            fontes=Fontes(myContext!!)
            radioGroup2=this.view?.findViewById(R.id.radioGrupo2)

            imagemativar=this.view?.findViewById(R.id.imagemativar)

            digitando=this.view?.findViewById(R.id.digitando)
            corFundo=this.view?.findViewById(R.id.corFundo)
            corTexto=this.view?.findViewById(R.id.corTexto)
            takefotos=this.view?.findViewById(R.id.takefotos)
            takefotos2=this.view?.findViewById(R.id.takefotos2)

            gravar=this.view?.findViewById(R.id.gravar)
            videos2=this.view?.findViewById(R.id.videos2)
            imageapp=this.view?.findViewById(R.id.imageapp)
            audios=this.view?.findViewById(R.id.audios)

            giphy=this.view?.findViewById(R.id.giphy)
            tenor=this.view?.findViewById(R.id.tenor)

            emogins=this.view?.findViewById(R.id.emogins)

            imagemativar!!.setOnClickListener { view: View? ->
                // Switches the images in the chat on or off.
                alternarImagem(this, view)
                // Flips imageapp between VISIBLE and GONE: a shown view is hidden, and a hidden
                // one is shown. The new state then chooses the drawable. When shown, it gets
                // menu_botoes, pinned to the bottom and scaled with FIT_CENTER. When hidden, it
                // gets rst_app_logo.
                val fragment_01: View = imageapp!!
                imageapp!!.visibility =
                    if ((fragment_01.visibility == View.VISIBLE)) View.GONE else View.VISIBLE
                if (imageapp?.visibility == View.VISIBLE) {
                    // The cast needs imageapp's parent to be a LinearLayout. The gravity change
                    // takes effect once the params are set back on the view, two lines below.
                    val wmlp = imageapp!!.layoutParams as LinearLayout.LayoutParams


                    wmlp.gravity = Gravity.BOTTOM
                    imageapp!!.scaleType = ImageView.ScaleType.FIT_CENTER

                    imageapp!!.layoutParams= wmlp
                    (imageapp!!.setImageResource( R.drawable.menu_botoes))
                } else {
                    (imageapp!!.setImageResource( R.drawable.rst_app_logo))
                }
            }
            // Switches the typing indicator on or off.
            digitando!!.setOnClickListener { view: View? -> alternarDigitando(this, view) }

            // Style radio group. The target is chosen in order. A public-chat host gets the change
            // on its own exitText, and the handler returns. Otherwise the tag of the fragment in
            // R.id.mqttchatFragment decides: "postes" is ignored, "mychatpri" updates the private
            // chat, and "postesver" or "comentarios" update the fragment in
            // R.id.comentariosfFragment. Each branch first saves the style, then rebuilds the hint
            // from the values read back.
            radioGroup!!.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {

                    // context.toString() gives the host's class name followed by a hash, unless
                    // the activity overrides it, so this matches when the host is the public chat
                    // activity.
                    if (context.toString()!!.contains("ChatPublicoMqtt")) {

                        when (checkedId) {
                            // Bold and italic keep the colour already saved under "cor" and store
                            // the tag "b" or "i". The other three options store "black" with "",
                            // "strike" or "u". The hint is then built from the saved values. With
                            // "b" and "#3366CC" it reads <b><font color='#3366CC'>…</font></b>
                            // around the R.string.digitar text, so the hint previews the chosen
                            // style.
                            R.id.bold -> {
                                fontes!!.salvarMensagemPreferencia(
                                    fontes!!.getDadosUsuario().get("cor"), "b"
                                )

                                (context as ChatPublicoMqtt).exitText?.hint = (Html.fromHtml("<" + fontes!!.getDadosUsuario().get("fonte") + "><font color='" + fontes!!.getDadosUsuario()
                                    .get("cor") + "'>" + getString(R.string.digitar) + "</font></" + fontes!!.getDadosUsuario()
                                    .get(
                                        "fonte"
                                    )
                                        + ">"))
                            }
                            R.id.italic -> {
                                fontes!!.salvarMensagemPreferencia(
                                    fontes!!.getDadosUsuario().get("cor"), "i"
                                )

                                (context as ChatPublicoMqtt).exitText?.hint = (Html.fromHtml("<" + fontes!!.getDadosUsuario().get("fonte") + "><font color='" + fontes!!.getDadosUsuario()
                                    .get("cor") + "'>" + getString(R.string.digitar) + "</font></" + fontes!!.getDadosUsuario()
                                    .get(
                                        "fonte"
                                    )
                                        + ">"))

                            }
                            R.id.normal -> {
                                // Plain text: the colour goes back to "black" and the tag is
                                // empty, so the hint is rebuilt with empty opening and closing
                                // tags around the font element.
                                fontes!!.salvarMensagemPreferencia("black", "")
                                (context as ChatPublicoMqtt).exitText?.hint = (Html.fromHtml("<" + fontes!!.getDadosUsuario().get("fonte") + "><font color='" + fontes!!.getDadosUsuario()
                                    .get("cor") + "'>" + getString(R.string.digitar) + "</font></" + fontes!!.getDadosUsuario()
                                    .get(
                                        "fonte"
                                    )
                                        + ">"))
                            }
                            R.id.riscado -> {
                                // Strike-through. This resets the colour to "black" instead of
                                // keeping the saved one.
                                fontes!!.salvarMensagemPreferencia("black", "strike")

                                (context as ChatPublicoMqtt).exitText?.hint = (Html.fromHtml("<" + fontes!!.getDadosUsuario().get("fonte") + "><font color='" + fontes!!.getDadosUsuario()
                                    .get("cor") + "'>" + getString(R.string.digitar) + "</font></" + fontes!!.getDadosUsuario()
                                    .get(
                                        "fonte"
                                    )
                                        + ">"))
                            }
                            R.id.sobrinhado -> {
                                // Underline, stored with the tag "u" and the colour "black".
                                fontes!!.salvarMensagemPreferencia("black", "u")

                                (context as ChatPublicoMqtt).exitText?.hint = (Html.fromHtml("<" + fontes!!.getDadosUsuario().get("fonte") + "><font color='" + fontes!!.getDadosUsuario()
                                    .get("cor") + "'>" + getString(R.string.digitar) + "</font></" + fontes!!.getDadosUsuario()
                                    .get(
                                        "fonte"
                                    )
                                        + ">"))
                            }
                        }
                        // Returning here keeps the public-chat host from also reaching the
                        // fragment-tag checks below.
                        return
                    }


                    if (context.toString()!!.contains("ChatPublicoMqtt") ) {

                        when (checkedId) {
                            R.id.bold -> {
                                fontes!!.salvarMensagemPreferencia(
                                    fontes!!.getDadosUsuario().get("cor"), "b"
                                )

                                (context as ChatPublicoMqtt).exitText?.hint = (Html.fromHtml("<" + fontes!!.getDadosUsuario().get("fonte") + "><font color='" + fontes!!.getDadosUsuario()
                                    .get("cor") + "'>" + getString(R.string.digitar) + "</font></" + fontes!!.getDadosUsuario()
                                    .get(
                                        "fonte"
                                    )
                                        + ">"))
                            }
                            R.id.italic -> {
                                fontes!!.salvarMensagemPreferencia(
                                    fontes!!.getDadosUsuario().get("cor"), "i"
                                )
                                (context as ChatPublicoMqtt).exitText?.hint = (Html.fromHtml("<" + fontes!!.getDadosUsuario().get("fonte") + "><font color='" + fontes!!.getDadosUsuario()
                                    .get("cor") + "'>" + getString(R.string.digitar) + "</font></" + fontes!!.getDadosUsuario()
                                    .get(
                                        "fonte"
                                    )
                                        + ">"))

                            }
                            R.id.normal -> {
                                fontes!!.salvarMensagemPreferencia("black", "")
                                (context as ChatPublicoMqtt).exitText?.hint = (Html.fromHtml("<" + fontes!!.getDadosUsuario().get("fonte") + "><font color='" + fontes!!.getDadosUsuario()
                                    .get("cor") + "'>" + getString(R.string.digitar) + "</font></" + fontes!!.getDadosUsuario()
                                    .get(
                                        "fonte"
                                    )
                                        + ">"))
                            }
                            R.id.riscado -> {
                                fontes!!.salvarMensagemPreferencia("black", "strike")

                                (context as ChatPublicoMqtt).exitText?.hint = (Html.fromHtml("<" + fontes!!.getDadosUsuario().get("fonte") + "><font color='" + fontes!!.getDadosUsuario()
                                    .get("cor") + "'>" + getString(R.string.digitar) + "</font></" + fontes!!.getDadosUsuario()
                                    .get(
                                        "fonte"
                                    )
                                        + ">"))
                            }
                            R.id.sobrinhado -> {
                                fontes!!.salvarMensagemPreferencia("black", "u")

                                (context as ChatPublicoMqtt).exitText?.hint = (Html.fromHtml("<" + fontes!!.getDadosUsuario().get("fonte") + "><font color='" + fontes!!.getDadosUsuario()
                                    .get("cor") + "'>" + getString(R.string.digitar) + "</font></" + fontes!!.getDadosUsuario()
                                    .get(
                                        "fonte"
                                    )
                                        + ">"))
                            }
                        }
                        return
                    }

                    // Needs a fragment in R.id.mqttchatFragment that has a tag; the !! throws when
                    // either is missing. The post screen ("postes") takes no style change.
                    if ((fragmento2?.tag!! == "postes")) return

                    // No return follows this branch. The postesver/comentarios test below runs
                    // next and returns when the tag matches neither.
                    if ((fragmento2!!.tag!!.contains("mychatpri"))){
                        when (checkedId) {
                            R.id.bold -> {
                                fontes!!.salvarMensagemPreferencia(
                                    fontes!!.getDadosUsuario().get("cor"),"b"
                                )
                                // Repeats the outer tag test. The cast to PrivadoChatFrameLayout
                                // needs every fragment tagged "mychatpri" to be of that class.
                                if(( fragmento2!!.tag!!.contains("mychatpri"))){

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.hint = (Html.fromHtml("<" + fontes!!.getDadosUsuario().get("fonte") + "><font color='" + fontes!!.getDadosUsuario()
                                        .get("cor") + "'>" + getString(R.string.digitar) + "</font></" + fontes!!.getDadosUsuario()
                                        .get(
                                            "fonte"
                                        )
                                            + ">"))
                                }
                            }
                            R.id.italic ->  {
                                fontes!!.salvarMensagemPreferencia(
                                    fontes!!.getDadosUsuario().get("cor"), "i"
                                )
                                if( fragmento2!!.tag!!.contains("mychatpri")){

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.hint = (Html.fromHtml("<" + fontes!!.getDadosUsuario().get("fonte") + "><font color='" + fontes!!.getDadosUsuario()
                                        .get("cor") + "'>" + getString(R.string.digitar) + "</font></" + fontes!!.getDadosUsuario()
                                        .get(
                                            "fonte"
                                        )
                                            + ">"))
                                }
                            }
                            R.id.normal ->{
                                fontes!!.salvarMensagemPreferencia( "black","")
                                if(( fragmento2!!.tag!!.contains("mychatpri"))){

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.hint = (Html.fromHtml("<" + fontes!!.getDadosUsuario().get("fonte") + "><font color='" + fontes!!.getDadosUsuario()
                                        .get("cor") + "'>" + getString(R.string.digitar) + "</font></" + fontes!!.getDadosUsuario()
                                        .get(
                                            "fonte"
                                        )
                                            + ">"))
                                }
                            }
                            R.id.riscado -> {
                                fontes!!.salvarMensagemPreferencia( "black","strike")

                                if(( fragmento2!!.tag!!.contains("mychatpri"))){

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.hint = (Html.fromHtml("<" + fontes!!.getDadosUsuario().get("fonte") + "><font color='" + fontes!!.getDadosUsuario()
                                        .get("cor") + "'>" + getString(R.string.digitar) + "</font></" + fontes!!.getDadosUsuario()
                                        .get(
                                            "fonte"
                                        )
                                            + ">"))
                                }
                            }
                            R.id.sobrinhado -> {
                                fontes!!.salvarMensagemPreferencia( "black","u")
                                if(( fragmento2!!.tag!!.contains("mychatpri") )){

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.hint = (Html.fromHtml("<" + fontes!!.getDadosUsuario().get("fonte") + "><font color='" + fontes!!.getDadosUsuario()
                                        .get("cor") + "'>" + getString(R.string.digitar) + "</font></" + fontes!!.getDadosUsuario()
                                        .get(
                                            "fonte"
                                        )
                                            + ">"))
                                }
                            }
                        }
                    }

                    // Only the post-viewer and comment screens go on. Their input belongs to the
                    // ChatParaComentarios fragment in R.id.comentariosfFragment, not to the
                    // fragment whose tag was tested.
                    if (!(fragmento2!!.tag!!.contains("postesver")) && !(fragmento2!!.tag!!.contains("comentarios"))) return

                    // Looked up once per change. The cast in each branch needs that container to
                    // hold a ChatParaComentarios.
                    val fragmentoeric2 = ((context) as FragmentActivity).supportFragmentManager.findFragmentById(
                        R.id.comentariosfFragment
                    )

                    when (checkedId) {
                        // Same save-then-rebuild-hint steps as for the other targets, applied to
                        // the comments fragment's exitText.
                        R.id.bold -> {
                            fontes!!.salvarMensagemPreferencia(
                                fontes!!.getDadosUsuario().get("cor"), "b"
                            )
                            (fragmentoeric2 as ChatParaComentarios).exitText?.hint = (Html.fromHtml(
                                "<" + fontes!!.getDadosUsuario().get("fonte") + "><font color='" + fontes!!.getDadosUsuario()
                                    .get("cor") + "'>" + getString(R.string.digitar) + "</font></" + fontes!!.getDadosUsuario()
                                    .get(
                                        "fonte"
                                    )
                                        + ">"
                            ))
                        }
                        R.id.italic -> {
                            fontes!!.salvarMensagemPreferencia(
                                fontes!!.getDadosUsuario().get("cor"), "i"
                            )
                            (fragmentoeric2 as ChatParaComentarios).exitText?.hint = (Html.fromHtml(
                                "<" + fontes!!.getDadosUsuario().get("fonte") + "><font color='" + fontes!!.getDadosUsuario()
                                    .get("cor") + "'>" + getString(R.string.digitar) + "</font></" + fontes!!.getDadosUsuario()
                                    .get(
                                        "fonte"
                                    )
                                        + ">"
                            ))


                        }
                        R.id.normal -> {
                            fontes!!.salvarMensagemPreferencia("black", "")
                            (fragmentoeric2 as ChatParaComentarios).exitText?.hint = (Html.fromHtml(
                                "<" + fontes!!.getDadosUsuario().get("fonte") + "><font color='" + fontes!!.getDadosUsuario()
                                    .get("cor") + "'>" + getString(R.string.digitar) + "</font></" + fontes!!.getDadosUsuario()
                                    .get(
                                        "fonte"
                                    )
                                        + ">"
                            ))
                        }
                        R.id.riscado -> {
                            fontes!!.salvarMensagemPreferencia("black", "strike")
                            (fragmentoeric2 as ChatParaComentarios).exitText?.hint = (Html.fromHtml(
                                "<" + fontes!!.getDadosUsuario().get("fonte") + "><font color='" + fontes!!.getDadosUsuario()
                                    .get("cor") + "'>" + getString(R.string.digitar) + "</font></" + fontes!!.getDadosUsuario()
                                    .get(
                                        "fonte"
                                    )
                                        + ">"
                            ))


                        }
                        R.id.sobrinhado -> {
                            fontes!!.salvarMensagemPreferencia("black", "u")
                            (fragmentoeric2 as ChatParaComentarios).exitText?.hint = (Html.fromHtml(
                                "<" + fontes!!.getDadosUsuario().get("fonte") + "><font color='" + fontes!!.getDadosUsuario()
                                    .get("cor") + "'>" + getString(R.string.digitar) + "</font></" + fontes!!.getDadosUsuario()
                                    .get(
                                        "fonte"
                                    )
                                        + ">"
                            ))

                        }
                    }

                }


            })

            // Font preference helper, created once and captured by the font listener below, so
            // every font choice goes through the same instance.
            val letras = Letras(myContext!!)

            // Font radio group, routed like the style group: the public-chat host first, then the
            // tag of the fragment in R.id.mqttchatFragment, then the comments fragment. Each
            // option saves the asset path "font/<name>.ttf", reloads the typeface from that saved
            // value and applies it. The size is set through TextView.setTextSize(float), which
            // takes scaled pixels (sp).
            radioGroup2!!.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {


                    if (context.toString()!!.contains("ChatPublicoMqtt")) {

                        when (checkedId) {
                            R.id.Action -> {
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "action3d" + ".ttf"
                                )
                                // createFromAsset resolves the path inside the app's assets
                                // folder, so "font/arial.ttf" means assets/font/arial.ttf. It
                                // throws when the file is not there. The path comes from the
                                // "letras" value read back, not from the literal above. Reading
                                // it throws if that value is stored as some other type.
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            // Same steps as Action with a different file. The options differ only
                            // in the asset name and in the text size.
                            R.id.Aldrich -> {
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "aldrich" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            R.id.Ananda -> {
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "ananda" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            R.id.Angelina -> {
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "angelina" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            R.id.Arial -> {
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "arial" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            R.id.Sweet -> {
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "sweet" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            R.id.Press -> {
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "pressstart2p" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            R.id.Battlefield -> {
                                letras.salvarMensagemPreferencia(
                                    "font/"+
                                            "battlefield"+".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            // Beach uses 30 sp instead of the 18 sp most fonts use, so choosing
                            // another font afterwards sets the size back.
                            R.id.Beach ->{
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "beach" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(30.0f)
                            }
                            R.id.Black -> {
                                letras.salvarMensagemPreferencia(
                                    "font/"+
                                            "black"+".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            // Brasileirinha uses the largest size, 40 sp. Example: picking it
                            // after Beach grows the input text from 30 sp to 40 sp.
                            R.id.Brasileirinha -> {
                                letras.salvarMensagemPreferencia(
                                    "font/"+
                                            "brasileirinha"+".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(40.0f)
                            }
                            R.id.Brickletter ->{
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "brickletter" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            // The path is written here as one literal, "font/cafe.ttf", the same
                            // form the other options build by concatenation.
                            R.id.Cafe -> {
                                letras.salvarMensagemPreferencia(
                                    "font/cafe.ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            R.id.Game ->{
                                letras.salvarMensagemPreferencia(
                                    "font/"+
                                            "game"+".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            R.id.Gotham ->{
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "gotham" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            R.id.Grobold ->{
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "grobold" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            R.id.Magneto ->{
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "magneto" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            R.id.Midroba ->{
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "midroba" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                        }
                        // Ends the handler for the public chat, so the fragment-tag checks below
                        // are skipped.
                        return
                    }


                    if (context.toString()!!.contains("ChatPublicoMqtt") ) {

                        when (checkedId) {
                            R.id.Action -> {
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "action3d" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            R.id.Aldrich -> {
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "aldrich" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            R.id.Ananda -> {
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "ananda" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            R.id.Angelina -> {
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "angelina" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            R.id.Arial -> {
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "arial" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            R.id.Sweet -> {
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "sweet" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            R.id.Press -> {
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "pressstart2p" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            R.id.Battlefield -> {
                                letras.salvarMensagemPreferencia(
                                    "font/"+
                                            "battlefield"+".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            R.id.Beach ->{
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "beach" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(30.0f)
                            }
                            R.id.Black -> {
                                letras.salvarMensagemPreferencia(
                                    "font/"+
                                            "black"+".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            R.id.Brasileirinha -> {
                                letras.salvarMensagemPreferencia(
                                    "font/"+
                                            "brasileirinha"+".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(40.0f)
                            }
                            R.id.Brickletter ->{
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "brickletter" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            R.id.Cafe -> {
                                letras.salvarMensagemPreferencia(
                                    "font/cafe.ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            R.id.Game ->{
                                letras.salvarMensagemPreferencia(
                                    "font/"+
                                            "game"+".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            R.id.Gotham ->{
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "gotham" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            R.id.Grobold ->{
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "grobold" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            R.id.Magneto ->{
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "magneto" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            R.id.Midroba ->{
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "midroba" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                        }
                        return
                    }

                    // As in the style handler, this needs a tagged fragment in
                    // R.id.mqttchatFragment. The post screen gets no font change.
                    if ((fragmento2?.tag!! == "postes")) return

                    // In each option, the typeface is created before the repeated tag test. It is
                    // then applied to PrivadoChatFrameLayout's exitText with the same sizes as in
                    // the public chat.
                    if ((fragmento2!!.tag!!.contains("mychatpri"))) {

                        when (checkedId) {
                            R.id.Action -> {
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "action3d" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )

                                if ((fragmento2!!.tag!!.contains("mychatpri"))) {

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTypeface(tf)

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTextSize(18.0f)
                                }
                            }
                            R.id.Aldrich -> {
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "aldrich" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                if (( fragmento2!!.tag!!.contains("mychatpri"))){

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTypeface(tf)

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTextSize(18.0f)
                                }
                            }
                            R.id.Ananda -> {
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "ananda" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                if(( fragmento2!!.tag!!.contains("mychatpri"))){

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTypeface(tf)

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTextSize(18.0f)
                                }
                            }
                            R.id.Angelina -> {
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "angelina" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )
                                if(( fragmento2!!.tag!!.contains("mychatpri"))){

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTypeface(tf)

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTextSize(18.0f)
                                }
                            }
                            R.id.Arial -> {
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "arial" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )

                                if (( fragmento2!!.tag!!.contains("mychatpri"))){

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTypeface(tf)

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTextSize(18.0f)
                                }
                            }
                            R.id.Sweet -> {
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "sweet" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )

                                if (( fragmento2!!.tag!!.contains("mychatpri"))){

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTypeface(tf)

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTextSize(18.0f)
                                }
                            }
                            R.id.Press -> {
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "pressstart2p" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )

                                if ((fragmento2!!.tag!!.contains("mychatpri"))) {

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTypeface(tf)

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTextSize(18.0f)
                                }
                            }
                            R.id.Battlefield -> {
                                letras.salvarMensagemPreferencia(
                                    "font/"+
                                            "battlefield"+".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )

                                if ((fragmento2!!.tag!!.contains("mychatpri"))) {

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTypeface(tf)

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTextSize(18.0f)
                                }
                            }
                            R.id.Beach ->{
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "beach" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )

                                if (( fragmento2!!.tag!!.contains("mychatpri"))){

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTypeface(tf)

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTextSize(30.0f)
                                }
                            }
                            R.id.Black -> {
                                letras.salvarMensagemPreferencia(
                                    "font/"+
                                            "black"+".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )

                                if(( fragmento2!!.tag!!.contains("mychatpri"))){

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTypeface(tf)

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTextSize(18.0f)
                                }
                            }
                            R.id.Brasileirinha -> {
                                letras.salvarMensagemPreferencia(
                                    "font/"+
                                            "brasileirinha"+".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )

                                if ((fragmento2!!.tag!!.contains("mychatpri"))) {

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTypeface(tf)

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTextSize(40.0f)
                                }
                            }
                            R.id.Brickletter ->{
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "brickletter" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )

                                if (( fragmento2!!.tag!!.contains("mychatpri"))){

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTypeface(tf)

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTextSize(18.0f)
                                }
                            }
                            R.id.Cafe -> {
                                letras.salvarMensagemPreferencia(
                                    "font/cafe.ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )

                                if (( fragmento2!!.tag!!.contains("mychatpri"))){

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTypeface(tf)

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTextSize(18.0f)
                                }
                            }
                            R.id.Game ->{
                                letras.salvarMensagemPreferencia(
                                    "font/"+
                                            "game"+".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )

                                if (( fragmento2!!.tag!!.contains("mychatpri"))){

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTypeface(tf)

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTextSize(18.0f)
                                }
                            }
                            R.id.Gotham ->{
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "gotham" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )

                                if(( fragmento2!!.tag!!.contains("mychatpri"))){

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTypeface(tf)

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTextSize(18.0f)
                                }
                            }
                            R.id.Grobold ->{
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "grobold" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )

                                if(( fragmento2!!.tag!!.contains("mychatpri"))){

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTypeface(tf)

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTextSize(18.0f)
                                }
                            }
                            R.id.Magneto ->{
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "magneto" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )

                                if (( fragmento2!!.tag!!.contains("mychatpri"))){

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTypeface(tf)

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTextSize(18.0f)
                                }
                            }
                            R.id.Midroba ->{
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "midroba" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        )
                                    )

                                if(( fragmento2!!.tag!!.contains("mychatpri"))){

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTypeface(tf)

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTextSize(18.0f)
                                }
                            }
                        }
                    }


                    // Stops unless the tag names the post viewer or the comments. Those screens
                    // take the font through the ChatParaComentarios in R.id.comentariosfFragment.
                    if (!(fragmento2!!.tag!!.contains("postesver")) && !(fragmento2!!.tag!!.contains("comentarios"))) return


                    val fragmentoeric2 = ((context) as FragmentActivity).supportFragmentManager.findFragmentById(
                        R.id.comentariosfFragment
                    )

                    // Applied to the comments fragment with the same sizes as for the other
                    // targets: 30 sp for Beach, 40 sp for Brasileirinha and 18 sp for all the
                    // others.
                    when (checkedId) {
                        R.id.Action -> {
                            letras.salvarMensagemPreferencia(
                                "font/" +
                                        "action3d" + ".ttf"
                            )
                            var tf: Typeface =
                                Typeface.createFromAsset(
                                    (myContext!!.assets), letras.getDadosUsuario().get(
                                        "letras"
                                    )
                                )
                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTypeface(tf)

                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTextSize(18.0f)
                        }
                        R.id.Aldrich -> {
                            letras.salvarMensagemPreferencia(
                                "font/" +
                                        "aldrich" + ".ttf"
                            )
                            var tf: Typeface =
                                Typeface.createFromAsset(
                                    (myContext!!.assets), letras.getDadosUsuario().get(
                                        "letras"
                                    )
                                )
                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTypeface(tf)

                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTextSize(18.0f)
                        }
                        R.id.Ananda -> {
                            letras.salvarMensagemPreferencia(
                                "font/" +
                                        "ananda" + ".ttf"
                            )
                            var tf: Typeface =
                                Typeface.createFromAsset(
                                    (myContext!!.assets), letras.getDadosUsuario().get(
                                        "letras"
                                    )
                                )
                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTypeface(tf)

                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTextSize(18.0f)
                        }
                        R.id.Angelina -> {
                            letras.salvarMensagemPreferencia(
                                "font/" +
                                        "angelina" + ".ttf"
                            )
                            var tf: Typeface =
                                Typeface.createFromAsset(
                                    (myContext!!.assets), letras.getDadosUsuario().get(
                                        "letras"
                                    )
                                )
                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTypeface(tf)

                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTextSize(18.0f)
                        }
                        R.id.Arial -> {
                            letras.salvarMensagemPreferencia(
                                "font/" +
                                        "arial" + ".ttf"
                            )
                            var tf: Typeface =
                                Typeface.createFromAsset(
                                    (myContext!!.assets), letras.getDadosUsuario().get(
                                        "letras"
                                    )
                                )
                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTypeface(tf)

                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTextSize(18.0f)
                        }
                        R.id.Sweet -> {
                            letras.salvarMensagemPreferencia(
                                "font/" +
                                        "sweet" + ".ttf"
                            )
                            var tf: Typeface =
                                Typeface.createFromAsset(
                                    (myContext!!.assets), letras.getDadosUsuario().get(
                                        "letras"
                                    )
                                )
                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTypeface(tf)

                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTextSize(18.0f)
                        }
                        R.id.Press -> {
                            letras.salvarMensagemPreferencia(
                                "font/" +
                                        "pressstart2p" + ".ttf"
                            )
                            var tf: Typeface =
                                Typeface.createFromAsset(
                                    (myContext!!.assets), letras.getDadosUsuario().get(
                                        "letras"
                                    )
                                )
                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTypeface(tf)

                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTextSize(18.0f)
                        }
                        R.id.Battlefield -> {
                            letras.salvarMensagemPreferencia(
                                "font/"+
                                        "battlefield"+".ttf"
                            )
                            var tf: Typeface =
                                Typeface.createFromAsset(
                                    (myContext!!.assets), letras.getDadosUsuario().get(
                                        "letras"
                                    )
                                )
                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTypeface(tf)

                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTextSize(18.0f)
                        }
                        R.id.Beach ->{
                            letras.salvarMensagemPreferencia(
                                "font/" +
                                        "beach" + ".ttf"
                            )
                            var tf: Typeface =
                                Typeface.createFromAsset(
                                    (myContext!!.assets), letras.getDadosUsuario().get(
                                        "letras"
                                    )
                                )
                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTypeface(tf)

                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTextSize(30.0f)
                        }
                        R.id.Black -> {
                            letras.salvarMensagemPreferencia(
                                "font/"+
                                        "black"+".ttf"
                            )
                            var tf: Typeface =
                                Typeface.createFromAsset(
                                    (myContext!!.assets), letras.getDadosUsuario().get(
                                        "letras"
                                    )
                                )
                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTypeface(tf)

                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTextSize(18.0f)
                        }
                        R.id.Brasileirinha -> {
                            letras.salvarMensagemPreferencia(
                                "font/"+
                                        "brasileirinha"+".ttf"
                            )
                            var tf: Typeface =
                                Typeface.createFromAsset(
                                    (myContext!!.assets), letras.getDadosUsuario().get(
                                        "letras"
                                    )
                                )
                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTypeface(tf)

                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTextSize(40.0f)
                        }
                        R.id.Brickletter ->{
                            letras.salvarMensagemPreferencia(
                                "font/" +
                                        "brickletter" + ".ttf"
                            )
                            var tf: Typeface =
                                Typeface.createFromAsset(
                                    (myContext!!.assets), letras.getDadosUsuario().get(
                                        "letras"
                                    )
                                )
                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTypeface(tf)

                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTextSize(18.0f)
                        }
                        R.id.Cafe -> {
                            letras.salvarMensagemPreferencia(
                                "font/cafe.ttf"
                            )
                            var tf: Typeface =
                                Typeface.createFromAsset(
                                    (myContext!!.assets), letras.getDadosUsuario().get(
                                        "letras"
                                    )
                                )
                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTypeface(tf)

                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTextSize(18.0f)
                        }
                        R.id.Game ->{
                            letras.salvarMensagemPreferencia(
                                "font/"+
                                        "game"+".ttf"
                            )
                            var tf: Typeface =
                                Typeface.createFromAsset(
                                    (myContext!!.assets), letras.getDadosUsuario().get(
                                        "letras"
                                    )
                                )
                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTypeface(tf)

                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTextSize(18.0f)
                        }
                        R.id.Gotham ->{
                            letras.salvarMensagemPreferencia(
                                "font/" +
                                        "gotham" + ".ttf"
                            )
                            var tf: Typeface =
                                Typeface.createFromAsset(
                                    (myContext!!.assets), letras.getDadosUsuario().get(
                                        "letras"
                                    )
                                )
                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTypeface(tf)

                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTextSize(18.0f)
                        }
                        R.id.Grobold ->{
                            letras.salvarMensagemPreferencia(
                                "font/" +
                                        "grobold" + ".ttf"
                            )
                            var tf: Typeface =
                                Typeface.createFromAsset(
                                    (myContext!!.assets), letras.getDadosUsuario().get(
                                        "letras"
                                    )
                                )
                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTypeface(tf)

                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTextSize(18.0f)
                        }
                        R.id.Magneto ->{
                            letras.salvarMensagemPreferencia(
                                "font/" +
                                        "magneto" + ".ttf"
                            )
                            var tf: Typeface =
                                Typeface.createFromAsset(
                                    (myContext!!.assets), letras.getDadosUsuario().get(
                                        "letras"
                                    )
                                )
                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTypeface(tf)

                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTextSize(18.0f)
                        }
                        R.id.Midroba ->{
                            letras.salvarMensagemPreferencia(
                                "font/" +
                                        "midroba" + ".ttf"
                            )
                            var tf: Typeface =
                                Typeface.createFromAsset(
                                    (myContext!!.assets), letras.getDadosUsuario().get(
                                        "letras"
                                    )
                                )
                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTypeface(tf)

                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTextSize(18.0f)
                        }
                    }

                }


            })

            // Opens the colour picker for the message background of the current chat surface.
            corFundo!!.setOnClickListener { view: View? ->


                if (context.toString()!!.contains("ChatPublicoMqtt")) {
                    // For this case, the colour dialog checks the host again and updates the
                    // public chat's paraEditText, so it does not read fragmento2.
                    abrirSeletorDeCores(this, fragmento2, view)

                    return@setOnClickListener
                }

                if (context.toString()!!.contains("ChatPublicoMqtt") ) {
                    abrirSeletorDeCores(this, fragmento2, view)

                    return@setOnClickListener
                }


                // Each mention of fragmento2 runs a new lookup. With no fragment in the container,
                // the handler stops here instead of failing on the tag.
                if ((fragmento2 ==null)) return@setOnClickListener
                // The post screen has no background colour choice.
                if ((fragmento2!!.tag == "postes")) return@setOnClickListener

                // The private chat and the comments have no colour panels of their own: the
                // colour picker opens at once and applies to their input.
                if(( fragmento2!!.tag!!.contains("mychatpri"))) {
                    abrirSeletorDeCores(this, fragmento2, view)

                    return@setOnClickListener
                }
                // Any other tag that is neither post viewer nor comments stops here. For those two
                // screens, the dialog applies the colour to the ChatParaComentarios fragment.
                if (!(fragmento2!!.tag!!.contains("postesver")) && !(fragmento2!!.tag!!.contains("comentarios"))) return@setOnClickListener

                    abrirSeletorDeCores(this, fragmento2, view)

            }
            // Mirror of the background handler, for the text colour.
            corTexto!!.setOnClickListener { view: View? ->


                if (context.toString()!!.contains("ChatPublicoMqtt")) {
                    // abrirSeletorDeCoresSimples saves the colour through fontes and shows it in
                    // the input hint, not as a background.
                    abrirSeletorDeCoresSimples(this, fragmento2, view)

                    return@setOnClickListener
                }

                if (context.toString()!!.contains("ChatPublicoMqtt") ) {
                    abrirSeletorDeCoresSimples(this, fragmento2, view)

                    return@setOnClickListener
                }

                if ((fragmento2 ==null)) return@setOnClickListener
                // Same gate as the background handler: nothing for the post screen, the private
                // chat at once, then only the post viewer and the comments.
                if ((fragmento2!!.tag == "postes")) return@setOnClickListener
                if(( fragmento2!!.tag!!.contains("mychatpri"))) {
                    abrirSeletorDeCoresSimples(this, fragmento2, view)

                    return@setOnClickListener
                }


                if (!(fragmento2!!.tag!!.contains("postesver")) && !(fragmento2!!.tag!!.contains("comentarios"))) return@setOnClickListener

                abrirSeletorDeCoresSimples(this, fragmento2, view)


            }

            // Opens the photo picker for the current chat surface.
            takefotos!!.setOnClickListener(View.OnClickListener {


                // For the public chat, the cropper opens at once. The crop result is handled in
                // onActivityResult under CropImage's request code.
                if (context.toString()!!.contains("ChatPublicoMqtt")) {
                    playLikeAndShowPhotos(it)

                    return@OnClickListener
                }

                if (context.toString()!!.contains("ChatPublicoMqtt")  ) {
                    playLikeAndShowPhotos(it)

                    return@OnClickListener
                }

                // Looked up directly, once per click, instead of through fragmento2.
                val fragmento = ((context) as FragmentActivity).supportFragmentManager.findFragmentById(
                    R.id.mqttchatFragment
                )

                if ((fragmento ==null)) return@OnClickListener
                // The post composer ("postes") takes the picked file too.
                if ((fragmento!!.tag == "postes")) {
                    playLikeAndShowPhotos(it)
                    return@OnClickListener
                }

                if (fragmento!!.tag!!.contains("mychatpri")){
                    playLikeAndShowPhotos(it)
                }

                // For the post viewer and the comments, the same cropper opens. When the result
                // arrives, the image is routed to their ChatParaComentarios fragment.
                if (!(fragmento!!.tag!!.contains("postesver")) && !(fragmento!!.tag!!.contains("comentarios"))) return@OnClickListener

                val fragmentoeric2 = ((context) as FragmentActivity).supportFragmentManager.findFragmentById(
                    R.id.comentariosfFragment
                )

                playLikeAndShowPhotos(it)

            })
            // Opens the second photo picker for the current chat surface, with the same routing
            // as takefotos.
            takefotos2!!.setOnClickListener(View.OnClickListener {


                // Opens the gallery picker through the shared launcher. The answer lands in the
                // REQUEST_GALLERY_IMAGE branch and, for the public chat, goes to PegarGifs.
                if (context.toString()!!.contains("ChatPublicoMqtt") ) {
                    playLikeAndShowPhotos2(it)

                    return@OnClickListener
                }

                if (context.toString()!!.contains("ChatPublicoMqtt") ) {
                    playLikeAndShowPhotos2(it)

                    return@OnClickListener
                }

                val fragmento = ((context) as FragmentActivity).supportFragmentManager.findFragmentById(
                    R.id.mqttchatFragment
                )

                if ((fragmento ==null)) return@OnClickListener
                // Unlike takefotos, this button does nothing on the post screen.
                if ((fragmento!!.tag == "postes")) return@OnClickListener
                if ( fragmento!!.tag!!.contains("mychatpri")){
                    playLikeAndShowPhotos2(it)
                }

                if (!(fragmento!!.tag!!.contains("postesver")) && !(fragmento!!.tag!!.contains("comentarios"))) return@OnClickListener

                val fragmentoeric2 = ((context) as FragmentActivity).supportFragmentManager.findFragmentById(
                    R.id.comentariosfFragment
                )

                playLikeAndShowPhotos2(it)

            })

            // Opens the audio picker for the current chat surface. The fragment is looked up
            // fresh on each click, as for the photo buttons.
            audios!!.setOnClickListener(View.OnClickListener {


                // For the public chat, myaudios sets the activity's pegarValor to 3 before
                // launching the audio chooser.
                if (context.toString()!!.contains("ChatPublicoMqtt")) {
                    playLikeAndShowAudios(it)

                    return@OnClickListener
                }

                if (context.toString()!!.contains("ChatPublicoMqtt")) {
                    playLikeAndShowAudios(it)

                    return@OnClickListener
                }

                val fragmento = ((context) as FragmentActivity).supportFragmentManager.findFragmentById(
                    R.id.mqttchatFragment
                )

                if ((fragmento ==null)) return@OnClickListener
                // The post composer ("postes") takes the picked file too.
                if ((fragmento!!.tag == "postes")) {
                    playLikeAndShowAudios(it)
                    return@OnClickListener
                }
                // The private chat gets the audio picker. myaudios sets pegarValor 3 on the
                // PrivadoChatFrameLayout found in the same container.
                if ( fragmento!!.tag!!.contains("mychatpri")){
                    playLikeAndShowAudios(it)
                }

                if (!(fragmento!!.tag!!.contains("postesver")) && !(fragmento!!.tag!!.contains("comentarios"))) return@OnClickListener

                val fragmentoeric2 = ((context) as FragmentActivity).supportFragmentManager.findFragmentById(
                    R.id.comentariosfFragment
                )

                playLikeAndShowAudios(it)

            })

            // Shows the audio recorder for the current chat surface. It reads the fragment through
            // fragmento2, which looks it up on each access.
            gravar!!.setOnClickListener(View.OnClickListener {


                // showAudioRecorder sets pegarValor to 1 on the public chat and shows its
                // gravarmyaudio panel.
                if (context.toString()!!.contains("ChatPublicoMqtt")) {
                    showAudioRecorder(fragmento2, it)

                    return@OnClickListener
                }

                if (context.toString()!!.contains("ChatPublicoMqtt")) {
                    showAudioRecorder(fragmento2, it)

                    return@OnClickListener
                }


                // This null test reads the container's current fragment.
                if ((fragmento2 ==null)) return@OnClickListener
                // The post screen gets no recorder.
                if ((fragmento2!!.tag == "postes")) return@OnClickListener
                if ( fragmento2!!.tag!!.contains("mychatpri")){
                    showAudioRecorder(fragmento2, it)
                }

                if (!(fragmento2!!.tag!!.contains("postesver")) && !(fragmento2!!.tag!!.contains("comentarios"))) return@OnClickListener

                val fragmentoeric2 = ((context) as FragmentActivity).supportFragmentManager.findFragmentById(
                    R.id.comentariosfFragment
                )

                // For the post viewer and the comments, the panel shown is the gravarmyaudio view
                // found in the host activity.
                showAudioRecorder(fragmento2, it)

            })


            // Opens the video picker for the current chat surface, looking the fragment up
            // fresh on each click.
            videos2!!.setOnClickListener(View.OnClickListener {


                // onLikeClick plays the click sound and opens the video chooser through myvideos.
                if (context.toString()!!.contains("ChatPublicoMqtt") ) {
                    onLikeClick(it)

                    return@OnClickListener
                }

                if (context.toString()!!.contains("ChatPublicoMqtt")) {
                    onLikeClick(it)

                    return@OnClickListener
                }

                val fragmento = ((context) as FragmentActivity).supportFragmentManager.findFragmentById(
                    R.id.mqttchatFragment
                )

                if ((fragmento ==null)) return@OnClickListener
                // The post composer ("postes") takes the picked file too.
                if ((fragmento!!.tag == "postes")) {
                    onLikeClick(it)
                    return@OnClickListener
                }
                // On the private chat, myvideos sets pegarValor 1 on the PrivadoChatFrameLayout
                // before launching.
                if ( fragmento!!.tag!!.contains("mychatpri")){
                    onLikeClick(it)
                }

                if (!(fragmento!!.tag!!.contains("postesver")) && !(fragmento!!.tag!!.contains("comentarios"))) return@OnClickListener

                val fragmentoeric2 = ((context) as FragmentActivity).supportFragmentManager.findFragmentById(
                    R.id.comentariosfFragment
                )

                onLikeClick(it)

            })

        }
    }

    /**
     * Host context captured in onAttach. Every use below goes through !!, so each one needs
     * onAttach to have run first.
     */
    private var myContext: Context? = null

    /**
     * Flips the chat-image preference. A stored "0" becomes "1" with an "ON" toast. Any other
     * value, including a missing one, becomes "0" with an "OFF" toast. Example: the first click
     * with "0" saved stores "1". Each step builds a new AtivarDesativarImagem, so the read and the
     * write meet only through the stored preference.
     */
    private fun alternarImagem(menu: MenuChat, itemClicado: View?) {
        val usr = AtivarDesativarImagem(menu.myContext!!).dadosUsuario
        val ativado = usr["imagem"] == "0"
        if (ativado) {
            AtivarDesativarImagem(menu.myContext!!).salvarMensagemPreferencia("1")
            // The toast prefixes the success text from R.string.realizadocomsucesso with the new
            // state.
            Toast.makeText(menu.view?.context, "ON " + menu.myContext!!.getString(R.string.realizadocomsucesso), Toast.LENGTH_LONG).show()
        } else {
            AtivarDesativarImagem(menu.myContext!!).salvarMensagemPreferencia("0")
            Toast.makeText(menu.view?.context, "OFF " + menu.myContext!!.getString(R.string.realizadocomsucesso), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Same flip for the typing indicator, stored under "digitando": "0" becomes "1" with a "(ON)"
     * toast, and anything else becomes "0" with "(OFF)".
     */
    private fun alternarDigitando(menu: MenuChat, itemClicado: View?) {
        val usr = AtivarDesativarDigitando(menu.myContext!!).dadosUsuario
        val ativado = usr["digitando"] == "0"
        if (ativado) {
            AtivarDesativarDigitando(menu.myContext!!).salvarMensagemPreferencia("1")
            Toast.makeText(menu.view?.context, "(ON) " + menu.myContext!!.getString(R.string.realizadocomsucesso), Toast.LENGTH_LONG).show()
        } else {
            AtivarDesativarDigitando(menu.myContext!!).salvarMensagemPreferencia("0")
            Toast.makeText(menu.view?.context, "(OFF) " + menu.myContext!!.getString(R.string.realizadocomsucesso), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Background colour dialog. It plays the click sound. For the public chat host, it opens a
     * ColorPicker, and OK saves the colour through CoresFundoMensagem and paints the activity's
     * paraEditText. For a fragment target, it does nothing on "postes". Otherwise OK saves the
     * colour and paints the input of the private chat or of the comments fragment, chosen by tag.
     * Every call shown passes the fragment itself as menu.
     */
    private fun abrirSeletorDeCores(menu: MenuChat, fragmento: Fragment?, itemClicado: View?) {
        // The player is released and dropped in its own completion callback, so each click makes a
        // new player that lives until its sound ends.
        var player: MediaPlayer? = MediaPlayer.create(menu.myContext!!, R.raw.like)
        player!!.start()
        player!!.setOnCompletionListener {
            player!!.release()
            player = null
        }

        // Seletor de cores de fundo quando aberto a partir do ChatPublicoMqtt
        val atividade = menu.myContext
        if (menu.context.toString().contains("ChatPublicoMqtt")) {
            // The library's constructor takes the starting red, green and blue values after the
            // activity. The cast needs myContext to be an Activity.
            val paleta = ColorPicker(atividade as Activity, 151, 241, 114)
            paleta.show()
            // Looked up after show(), once the dialog's content view exists.
            val botaoOk = paleta.findViewById<View>(R.id.okColorButton) as Button
            val cores = CoresFundoMensagem(menu.myContext!!)
            botaoOk.setOnClickListener {
                // Salva a cor escolhida
                cores.salvarMensagemPreferencia(String.format("#%06X", 0xFFFFFF and paleta.getColor()))
                val chat = (menu.context as ChatPublicoMqtt)
                // Example: a picked colour 0xFF3366CC is masked to 0x3366CC and formatted as
                // "#3366CC". Color.parseColor turns that back into the opaque 0xFF3366CC, so any
                // transparency chosen in the picker is dropped.
                chat.paraEditText!!.setBackgroundColor(Color.parseColor(String.format("#%06X", 0xFFFFFF and paleta.getColor())))
                paleta.dismiss()
            }
            return
        }

        if (menu.context.toString().contains("ChatPublicoMqtt")) {
            val paleta = ColorPicker(atividade as Activity, 151, 241, 114)
            paleta.show()
            val botaoOk = paleta.findViewById<View>(R.id.okColorButton) as Button
            val cores = CoresFundoMensagem(menu.myContext!!)
            botaoOk.setOnClickListener {
                cores.salvarMensagemPreferencia(String.format("#%06X", 0xFFFFFF and paleta.getColor()))
                val salaAt = (menu.context as ChatPublicoMqtt)
                salaAt.paraEditText!!.setBackgroundColor(Color.parseColor(String.format("#%06X", 0xFFFFFF and paleta.getColor())))
                paleta.dismiss()
            }
            return
        }

        // Needs a fragment with a tag; the !! throws otherwise. The empty "postes" branch leaves
        // that screen's background alone.
        val nome = fragmento?.tag!!

        if (nome == "postes") {

        } else {
            // The private-chat and comment paths share one dialog. Which input gets painted is
            // decided when OK is pressed, from the tag of the fragment passed in at click time.
            val paleta = ColorPicker(menu.myContext!! as Activity, 151, 241, 114)
            paleta.show()
            val botaoOk = paleta.findViewById<View>(R.id.okColorButton) as Button
            val cores = CoresFundoMensagem(menu.myContext!!)
            // The colour is saved before it is applied, so the preference holds the new value even
            // if applying it fails.
            botaoOk.setOnClickListener {
                cores.salvarMensagemPreferencia(String.format("#%06X", 0xFFFFFF and paleta.getColor()))
                // Private chat: paints PrivadoChatFrameLayout's own paraEditText.
                if (fragmento?.tag!!.contains("mychatpri")) {
                    val corFundoChatPrivado = fragmento as PrivadoChatFrameLayout
                    corFundoChatPrivado.paraEditText!!.setBackgroundColor(Color.parseColor(String.format("#%06X", 0xFFFFFF and paleta.getColor())))
                }
                // The post viewer and the comments paint the paraEditText of the
                // ChatParaComentarios in R.id.comentariosfFragment, not that of the tagged
                // fragment.
                if (fragmento!!.tag!!.contains("postesver") || fragmento!!.tag!!.contains("comentarios")) {
                    val corFundoChatPrivado = (menu.context as FragmentActivity)
                        .supportFragmentManager
                        .findFragmentById(R.id.comentariosfFragment) as ChatParaComentarios
                    corFundoChatPrivado.paraEditText!!.setBackgroundColor(Color.parseColor(String.format("#%06X", 0xFFFFFF and paleta.getColor())))
                }
                paleta.dismiss()
            }
        }
    }

    // Frees the click-sound player once its sound has finished, and drops the reference.
    private fun liberarMidia(player: Ref.ObjectRef<MediaPlayer?>, mp: MediaPlayer) {
        // Writes null through the shared Ref holder, so the reference held by
        // abrirSeletorDeCoresSimples is cleared as well.
        player.element!!.release()
        player.element = null
    }

    /**
     * Text colour dialog. It plays the click sound, then opens the same ColorPicker. On OK, the
     * colour goes to the fontes preference and is previewed in the input hint: by pickChatColorA
     * or pickChatColorB for the public chat, and by pickPrivateChatColor for fragments. Nothing
     * opens for the post screen.
     */
    private fun abrirSeletorDeCoresSimples(menu: MenuChat, fragmento: Fragment?, itemClicado: View?) {
        // A Ref.ObjectRef holds the player so that the completion callback, handled in
        // liberarMidia, can clear the reference.
        val player = Ref.ObjectRef<MediaPlayer?>()
        player.element = MediaPlayer.create(menu.myContext!!, R.raw.like)
        player.element!!.start()
        player.element!!.setOnCompletionListener { liberarMidia(player, it) }

        val atividade = menu.myContext
        if (menu.context.toString().contains("ChatPublicoMqtt")) {
            val paleta = ColorPicker(atividade as Activity, 151, 241, 114)
            paleta.show()
            val botaoOk = paleta.findViewById<View>(R.id.okColorButton) as Button
            botaoOk.setOnClickListener { pickChatColorA(paleta, it) }
            return
        }

        if (menu.context.toString().contains("ChatPublicoMqtt")) {
            val paleta = ColorPicker(atividade as Activity, 151, 241, 114)
            paleta.show()
            val botaoOk = paleta.findViewById<View>(R.id.okColorButton) as Button
            botaoOk.setOnClickListener { pickChatColorB(paleta, it) }
            return
        }

        val sala = fragmento
        // Needs a tagged fragment; the !! throws when there is none.
        val nome = sala?.tag!!

        if (nome == "postes") {
            return
        }

        // Every fragment target other than "postes" gets the dialog. pickPrivateChatColor checks
        // the tag again to find which input's hint to update.
        val paleta = ColorPicker(atividade as Activity, 151, 241, 114)
        paleta.show()
        val botaoOk = paleta.findViewById<View>(R.id.okColorButton) as Button
        botaoOk.setOnClickListener { pickPrivateChatColor(paleta, fragmento, it) }
    }

    /**
     * Saves the picked colour as "#RRGGBB" while keeping the saved style tag under "fonte", then
     * rebuilds the public chat's hint from the values read back. Example: colour 0xFF3366CC with
     * tag "i" saves "#3366CC", and the hint becomes <i><font color='#3366CC'>…</font></i>. The
     * cast needs the host to be ChatPublicoMqtt.
     */
    private fun pickChatColorA(colorPicker: ColorPicker, view: View) {
        fontes!!.salvarMensagemPreferencia(
            String.format("#%06X", 0xFFFFFF and colorPicker.color),
            fontes!!.dadosUsuario["fonte"]
        )
        val exitTextb = (context as ChatPublicoMqtt).exitText
        if (exitTextb != null) {
            // The hint is only set when exitText exists; otherwise the colour is saved but nothing
            // is previewed.
            exitTextb.hint = Html.fromHtml(
                "<" + fontes!!.dadosUsuario["fonte"] + "><font color='" + fontes!!.dadosUsuario["cor"] + "'>" + getString(
                    R.string.digitar
                ) + "</font>" + "</" + fontes!!.dadosUsuario["fonte"] + ">"
            )
        }
        colorPicker.dismiss()
    }

    /**
     * Same steps as pickChatColorA: save the colour with the current style tag, rebuild the public
     * chat's hint, close the dialog.
     */
    private fun pickChatColorB(colorPicker: ColorPicker, view: View) {
        fontes!!.salvarMensagemPreferencia(
            String.format("#%06X", 0xFFFFFF and colorPicker.color),
            fontes!!.dadosUsuario["fonte"]
        )
        val exitTextb = (context as ChatPublicoMqtt).exitText
        if (exitTextb != null) {
            exitTextb.hint = Html.fromHtml(
                "<" + fontes!!.dadosUsuario["fonte"] + "><font color='" + fontes!!.dadosUsuario["cor"] + "'>" + getString(
                    R.string.digitar
                ) + "</font>" + "</" + fontes!!.dadosUsuario["fonte"] + ">"
            )
        }
        colorPicker.dismiss()
    }

    /**
     * Saves the colour as pickChatColorA does and closes the dialog. It then updates the hint of
     * the private chat when the tag contains "mychatpri", and of the ChatParaComentarios in
     * R.id.comentariosfFragment when the tag contains "postesver" or "comentarios". v is the
     * fragment captured when the dialog opened, so the target is fixed at that moment.
     */
    private fun pickPrivateChatColor(colorPicker: ColorPicker, v: Fragment?, view: View) {
        fontes!!.salvarMensagemPreferencia(
            String.format("#%06X", 0xFFFFFF and colorPicker.color),
            fontes!!.dadosUsuario["fonte"]
        )
        colorPicker.dismiss()
        // After v!! the parameter is known to be non-null, so the later v.tag reads need no
        // further check.
        if (v!!.tag!!.contains("mychatpri")) {
            val exitTextb = (v as PrivadoChatFrameLayout).exitText
            if (exitTextb != null) {
                exitTextb.hint = Html.fromHtml(
                    "<" + fontes!!.dadosUsuario["fonte"] + "><font color='" + fontes!!.dadosUsuario["cor"] + "'>" + getString(
                        R.string.digitar
                    ) + "</font>" + "</" + fontes!!.dadosUsuario["fonte"] + ">"
                )
            }
        }

        if (v.tag!!.contains("postesver") || v.tag!!.contains("comentarios")) {
            val activity = context as FragmentActivity
            val fragmentManager = activity.supportFragmentManager
            // The cast allows null, but fragment!! on the next line needs the comments fragment to
            // be there.
            val fragment = fragmentManager.findFragmentById(R.id.comentariosfFragment) as ChatParaComentarios?
            val exitTextb = fragment!!.exitText
            if (exitTextb != null) {
                exitTextb.hint = Html.fromHtml(
                    "<" + fontes!!.dadosUsuario["fonte"] + "><font color='" + fontes!!.dadosUsuario["cor"] + "'>" + getString(
                        R.string.digitar
                    ) + "</font>" + "</" + fontes!!.dadosUsuario["fonte"] + ">"
                )
            }
        }
    }

    /**
     * Plays the click sound and opens the cropper through myFotos. The sound and the picker start
     * together, and the player is released when the sound ends.
     */
    private fun playLikeAndShowPhotos(view: View) {
        var mediaPlayer: MediaPlayer? = MediaPlayer.create(myContext!!, R.raw.like)
        mediaPlayer!!.start() // no need to call prepare(); create() does that for you
        mediaPlayer!!.setOnCompletionListener {
            mediaPlayer!!.release()
            mediaPlayer = null
        }

        myFotos()
    }

    /**
     * Same as playLikeAndShowPhotos, but opens the plain gallery picker through myFotos2.
     */
    private fun playLikeAndShowPhotos2(view: View) {
        var mediaPlayer: MediaPlayer? = MediaPlayer.create(myContext!!, R.raw.like)
        mediaPlayer!!.start() // no need to call prepare(); create() does that for you
        mediaPlayer!!.setOnCompletionListener {
            mediaPlayer!!.release()
            mediaPlayer = null
        }

        myFotos2()
    }

    /**
     * Click sound, then myaudios, which marks the receiving screen with pegarValor 3 and opens the
     * audio chooser.
     */
    private fun playLikeAndShowAudios(view: View) {
        var mediaPlayer: MediaPlayer? = MediaPlayer.create(myContext!!, R.raw.like)
        mediaPlayer!!.start() // no need to call prepare(); create() does that for you
        mediaPlayer!!.setOnCompletionListener {
            mediaPlayer!!.release()
            mediaPlayer = null
        }

        myaudios()
    }

    /**
     * Plays the click sound and shows the host activity's gravarmyaudio recording panel. For the
     * public chat, it also sets pegarValor to 1. For "postes", nothing is shown, and every other
     * tag just shows the panel. When the host is not the public chat, the v?.tag!! check needs a
     * tagged fragment.
     */
    private fun showAudioRecorder(v: Fragment?, view: View) {
        var mediaPlayer: MediaPlayer? = MediaPlayer.create(myContext!!, R.raw.like)
        mediaPlayer!!.start() // no need to call prepare(); create() does that for you
        mediaPlayer!!.setOnCompletionListener {
            mediaPlayer!!.release()
            mediaPlayer = null
        }

        if (context.toString().contains("ChatPublicoMqtt")) {
            (context as ChatPublicoMqtt).pegarValor = 1
            (context as Activity).findViewById<LinearLayout>(R.id.gravarmyaudio).visibility = View.VISIBLE
        } else if (context.toString().contains("ChatPublicoMqtt")) {
            (context as ChatPublicoMqtt).pegarValor = 1
            (context as Activity).findViewById<LinearLayout>(R.id.gravarmyaudio).visibility = View.VISIBLE
        } else if (v?.tag!!.toString() == "postes") {
        } else {
            (myContext as Activity?)!!.findViewById<LinearLayout>(R.id.gravarmyaudio).visibility =
                View.VISIBLE
        }
    }

    /**
     * Click sound, then the video chooser through myvideos.
     */
    private fun onLikeClick(view: View) {
        //seleciona o som
        var mUp = MediaPlayer.create(myContext!!, R.raw.like)
        mUp!!.start()

        //fecha o final
        mUp!!.setOnCompletionListener {
            mUp!!.release()
            mUp = null
        }

        myvideos()
    }




    /**
     * Opens the cropper with no padding around the first crop window and with guidelines on.
     * start(Activity) launches it for the host activity. The result therefore reaches that
     * activity's onActivityResult under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE. The crop
     * branch below runs only when that result is passed on to this fragment.
     */
    fun myFotos() {
        //abrir a galeria de fotos para recortar
        Log.e("REDUZIR", myContext!!.toString())
        val i =  CropImage.activity()
            .setInitialCropWindowPaddingRatio(0f)
            .setGuidelines(CropImageView.Guidelines.ON)
        i!!.start(myContext as Activity)
     }

    /**
     * Launches the system image picker through the shared launcher. The code is stored first, so
     * the launcher callback sends the answer to the REQUEST_GALLERY_IMAGE branch of
     * onActivityResult.
     */
    fun myFotos2(){
        val intent = Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        Variaveis.myRequestCode = REQUEST_GALLERY_IMAGE
        someActivityResultLauncher.launch(intent) }

    //escolher audios
    fun myaudios() {
        // Before launching, the receiving screen gets pegarValor 3, the same value the
        // SELECT_AUDIO result branch writes. The request code is stored so that the launcher
        // callback dispatches to that branch.
        mAudios = true
        if(getContext().toString().contains("ChatPublicoMqtt")){
            (context as ChatPublicoMqtt).pegarValor = 3
            val i =    Intent()
            i!!.type = "audio/*"
            i!!.action = Intent.ACTION_GET_CONTENT;
            Variaveis.myRequestCode = SELECT_AUDIO
            someActivityResultLauncher.launch(i)
        }else if(getContext().toString().contains("ChatPublicoMqtt")){
            (context as ChatPublicoMqtt).pegarValor = 3
            val i =  Intent()
            i!!.type = "audio/*"
            i!!.action = Intent.ACTION_GET_CONTENT;
            Variaveis.myRequestCode = SELECT_AUDIO
            someActivityResultLauncher.launch(i)

        } else {
            //testar essa parte
            // the tag of the fragment in mqttchatFragment tells which screen receives the picked audio
            val lastTag = (context as FragmentActivity).supportFragmentManager.findFragmentById(R.id.mqttchatFragment)!!.tag!!
            // The tag decides which object gets pegarValor 3: the private chat in the same
            // container, the comments fragment in R.id.comentariosfFragment, or the post screen as
            // StatusPosts. A tag matching none of these still opens the picker, without marking
            // any screen.
            if(lastTag!!.contains("mychatpri")){
                ((context as FragmentActivity).supportFragmentManager.findFragmentById(R.id.mqttchatFragment) as  PrivadoChatFrameLayout).pegarValor = 3
            } else if(lastTag!!.contains("postesver") || lastTag.contains("comentarios")){
                val fragmentManager =  (context as FragmentActivity).supportFragmentManager
                (fragmentManager.findFragmentById(R.id.comentariosfFragment) as ChatParaComentarios).pegarValor = 3
            } else if(lastTag.toString() == "postes"){
                ((context as FragmentActivity).supportFragmentManager.findFragmentById(R.id.mqttchatFragment) as StatusPosts).pegarValor = 3
            }


            val i =  Intent()
            i!!.type = "audio/*"
            i!!.action = Intent.ACTION_GET_CONTENT;
            Variaveis.myRequestCode = SELECT_AUDIO
            someActivityResultLauncher.launch(i)

        }

    }

    //escolher vídeos
    fun myvideos() {
        // Mirrors myaudios for video. The receiving screen gets pegarValor 1, the code
        // SELECT_VIDEO is stored, and the pick is offered through a chooser titled "Select a Video
        // ".
        mVideos = true
        if(getContext().toString().contains("ChatPublicoMqtt")){
            (context as ChatPublicoMqtt).pegarValor = 1
            val VIDEO_TYPE = "video/*"
            val intent =  Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            intent.type = VIDEO_TYPE
            Variaveis.myRequestCode = SELECT_VIDEO
            // createChooser lets the user choose which app answers; the chosen app's result comes
            // back through the same launcher.
            someActivityResultLauncher.launch(
                Intent.createChooser(
                    intent,
                    "Select a Video "
                )
            )
        }else if(getContext().toString().contains("ChatPublicoMqtt")){
            (context as ChatPublicoMqtt).pegarValor = 1
            val VIDEO_TYPE = "video/*"
            val intent =  Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            intent.type = VIDEO_TYPE
            Variaveis.myRequestCode = SELECT_VIDEO
            someActivityResultLauncher.launch(
                Intent.createChooser(
                    intent,
                    "Select a Video "
                )
            )
        } else {
            //testar essa parte
            // the tag of the fragment in mqttchatFragment tells which screen receives the picked video
            val lastTag = (context as FragmentActivity).supportFragmentManager.findFragmentById(R.id.mqttchatFragment)!!.tag!!
            // Same tag routing as in myaudios, with pegarValor 1 for video.
            if(lastTag!!.contains("mychatpri")){
                ((context as FragmentActivity).supportFragmentManager.findFragmentById(R.id.mqttchatFragment) as PrivadoChatFrameLayout).pegarValor = 1
            } else if(lastTag.contains("postesver") || lastTag.contains("comentarios")){
                val comentarios = (context as FragmentActivity).supportFragmentManager.findFragmentById(R.id.comentariosfFragment)
                (comentarios as ChatParaComentarios).pegarValor = 1
            } else if(lastTag.toString() == "postes"){
                ((context as FragmentActivity).supportFragmentManager.findFragmentById(R.id.mqttchatFragment) as StatusPosts).pegarValor = 1
            }


            val VIDEO_TYPE = "video/*"
            val intent =  Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            intent.type = VIDEO_TYPE
            Variaveis.myRequestCode = SELECT_VIDEO
            someActivityResultLauncher.launch(
                Intent.createChooser(
                    intent,
                    "Select a Video "
                )
            )
        }
    }




    // scales the image so its longer side is maxSize, keeping the aspect ratio
    fun getResizedBitmap( image:Bitmap, maxSize:Int ):Bitmap {
        var width = image.width
        var height = image.height

        var bitmapRatio = width.toFloat() / height.toFloat()
        // Example: 4000×3000 gives a ratio of 1.333, so the width becomes 1000 and the height
        // 1000/1.333 = 750. 3000×4000 gives 0.75, so the height becomes 1000 and the width 750. A
        // square image takes the else branch and gets maxSize on both sides. Smaller images are
        // scaled up the same way: 500×250 becomes 1000×500.
        if (bitmapRatio > 1) {
            width = maxSize
            height = (width / bitmapRatio).toInt()
        } else {
            height = maxSize
            width = (height * bitmapRatio).toInt()
        }

        // The filter flag true smooths the scaled result with bilinear filtering.
        return Bitmap.createScaledBitmap( image, width, height, true)
    }


    /**
     * Writes the bitmap as a JPEG at quality 50 into /sdcard/Download/, named after the current
     * time in milliseconds. It returns a Uri parsed from the plain file path, so the Uri has no
     * scheme and its toString() is that path. When writing fails, it logs the error and returns
     * null.
     */
    fun getImageUri(inImage: Bitmap): Uri? {
        val dir = File("/sdcard/Download/")
        if (!dir.exists()) {
            // mkdir creates only the last directory level, and its result is not checked. If the
            // directory still does not exist, the stream below throws, and the catch handles it.
            dir.mkdir()
        }
        var dest =
            File("/sdcard/Download/" + Date().time + ".jpg")
        try {
            // use closes the stream even when compress throws, and any exception then goes to the
            // catch below.
            FileOutputStream(dest).use { fout ->
                inImage.compress(Bitmap.CompressFormat.JPEG, 50, fout)
                fout.flush()
            }
        } catch (e: Exception) {
            Log.e("getImageUri", "Could not save image", e)
            return null
        }
        // Example: the file /sdcard/Download/<millis>.jpg yields a Uri whose string form is that
        // same path.
        return Uri.parse(dest.toString())
    }




   override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
       // Returns the cached view when there is one, so a re-created view keeps the listeners added
       // in onActivityCreated.
       if(root1 != null) return root1
       root1 = inflater.inflate(R.layout.menuchat, container,false)
       return root1
   }

    /**
     * Handles four results: the cropped photo (CropImage's code), a gallery image
     * (REQUEST_GALLERY_IMAGE), a video (SELECT_VIDEO) and an audio file (SELECT_AUDIO). Each case
     * resolves a file path and hands it to the screen in use: the public chat host, or, by tag,
     * the private chat, the comments fragment or the post screen. The gallery, video and audio
     * cases arrive from the shared launcher, which has already required RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // Looked up once at the start; the host must be a FragmentActivity. The branches below
        // read its tag with !!, so they need a tagged fragment whenever they get that far.
        val currentFragment = (context as FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.mqttchatFragment)
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Only a successful crop is handled. A cancelled or failed crop leaves everything
            // unchanged.
            val result = CropImage.getActivityResult(data)
            if (resultCode == AppCompatActivity.RESULT_OK) {

                val resultUri = result.uri
                val fileUri = File(resultUri.path!!)
                // Marks that a media pick has been handled.
                fecharEssa = false

                filePath = data!!.data
                escolher = "Fotos"
                // Decodes the whole cropped image into memory; getResizedBitmap then limits its
                // longer side to 1000 pixels.
                val bitmap = BitmapFactory.decodeStream(
                    myContext!!.contentResolver.openInputStream(resultUri!!)
                )


                val yourSelectedImage = getResizedBitmap(bitmap!!, 1000)


                // Saved as a JPEG at quality 50. If saving fails, getImageUri returns null and the
                // handler stops here, after the fields above have already been set.
                val tempUri = getImageUri(yourSelectedImage!!) ?: return


                // Post screen: shows the image, sets pegarValor to 4 and keeps the path in
                // myimagemEnviar for sending. The other two targets keep it in pegarImagem1
                // instead.
                if (currentFragment?.tag!!.toString() == "postes") {
                    val currentPosts = currentFragment as StatusPosts?
                    currentPosts!!.mostrarImagensShare(tempUri.toString())
                    currentPosts.pegarValor = 4
                    currentPosts.myimagemEnviar = tempUri.toString()

                } else if (currentFragment!!.tag!!.contains("postesver") || currentFragment.tag!!.contains(
                        "comentarios"
                    )
                ) {
                    // For the post viewer and the comments, the image goes to the
                    // ChatParaComentarios in R.id.comentariosfFragment.
                    val currentComent = (context as FragmentActivity).supportFragmentManager
                        .findFragmentById(R.id.comentariosfFragment)
                    val curentComt = currentComent as ChatParaComentarios?
                    curentComt!!.mostrarImagensShare(tempUri.toString())
                    curentComt.pegarValor = 4
                    curentComt.pegarImagem1= tempUri.toString()
                }
                 else if (currentFragment.tag!!.contains("mychatpri") ) {
                    val currentchatPri = currentFragment as PrivadoChatFrameLayout?
                    currentchatPri!!.mostrarImagensShare(tempUri.toString())
                    currentchatPri.pegarValor = 4
                    currentchatPri.pegarImagem1= tempUri.toString()
                }
            }

        } else if (requestCode == REQUEST_GALLERY_IMAGE) {
            // A null intent means no image came back, so nothing changes.
            if (data == null) {

                return
            }
            val selectedImaage = data.data
            // Turns the content URI into a file-system path through RealPathUtil, using myContext.
            selectedPath = RealPathUtil.getRealPath(
                this@MenuChat.myContext!!,
                selectedImaage!!
            )

            // The public chat takes the path through PegarGifs, and every other target through
            // mostrarImagensShare. Unlike the crop branch, no pegarValor is set here.
            if (context.toString().contains("ChatPublicoMqtt")) {
                val cp= ((context as ChatPublicoMqtt?)!!)
                cp.PegarGifs(selectedPath)
            } else if (context.toString().contains("ChatPublicoMqtt")) {
                val mp= ((context as ChatPublicoMqtt?)!!)
                mp.PegarGifs(selectedPath)
            } else if (currentFragment?.tag!!.contains("mychatpri") ) {
                // Here the private chat is checked before the post viewer and the comments, the
                // reverse of the crop branch's order.
                val currentchatPri = currentFragment as PrivadoChatFrameLayout?
                currentchatPri!!.mostrarImagensShare(selectedPath)
            }
            else if (currentFragment!!.tag!!.contains("postesver") || currentFragment.tag!!.contains(
                    "comentarios"
                )
            ) {
                val currentComent = (context as FragmentActivity).supportFragmentManager
                    .findFragmentById(R.id.comentariosfFragment)
                val curentComt = currentComent as ChatParaComentarios?
                curentComt!!.mostrarImagensShare(selectedPath)
            } else if (currentFragment.tag!!.toString() == "postes") {
                val currentPosts = currentFragment as StatusPosts?
                currentPosts!!.mostrarImagensShare(selectedPath)
            }
        } else if (requestCode == SELECT_VIDEO) {
            // A null intent means no video came back, so the current player and fields stay as
            // they are.
            if (data == null) {

                return
            }


            // Stops whatever the shared player is playing before a new player replaces it in
            // Variaveis.usPlayer.
            if (Variaveis.usPlayer != null && Variaveis.usPlayer!!.isPlaying) {
                Variaveis.usPlayer!!.stop()

            }
            val selectedVideoUri = data.data
            selectedPath = RealPathUtil.getRealPath(
                this@MenuChat.myContext!!, selectedVideoUri!!
            )
            fecharEssa = false
            val exoplayUser: PlayerView?

            if (context.toString().contains("ChatPublicoMqtt") || context.toString()
                    .contains("ChatPublicoMqtt")
            ) {
                // The public chat shows the container from ExoplayInstance. Any other host is cast
                // to PrinciapalActivityInicio, so the host must be one of these two.
                ExoplayInstance.exoplay!!.visibility = View.VISIBLE
            } else {
                (context as PrinciapalActivityInicio?)!!.exoplayPrinc!!.visibility = View.VISIBLE
            }

            val uri = Uri.fromFile(File(selectedPath.toString()))
            // iniciarExoplayer returns a list whose first entry carries the player and its media
            // source. The player is stored globally, so the next pick can stop it.
            val myhybexo = MyExoplayer()

            val chamarMyplayerHyb = myhybexo.iniciarExoplayer(
                this@MenuChat.myContext!!, uri.toString()
            )
            Variaveis.usPlayer = chamarMyplayerHyb[0].myPlay
            val myMediaSourceToda = chamarMyplayerHyb[0].myMediaSource
            if (context.toString().contains("ChatPublicoMqtt") || context.toString()
                    .contains("ChatPublicoMqtt")
            ) {
                exoplayUser = ExoplayInstance.myExoplay
            } else {
                exoplayUser = (context as PrinciapalActivityInicio?)!!.myExoplayPrinc
            }
            val myplayerToda = exoplayUser!!
            myplayerToda.setUseController(true)
            // The height is in pixels: 500 for video here and 300 for audio below. The controller
            // hides after 3000 ms.
            myplayerToda.layoutParams.height = 500

            myplayerToda.controllerShowTimeoutMs = 3000
            myplayerToda.player = Variaveis.usPlayer as Player?
            Variaveis.usPlayer!!.playWhenReady = true
            // setMediaSource with true resets the position to the start. It is called before
            // prepare(), which then loads that source. REPEAT_MODE_ALL loops the clip.
            Variaveis.usPlayer!!.setMediaSource(myMediaSourceToda!!, true)
            Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_ALL

            Variaveis.usPlayer!!.prepare()


            // Shared flag, cleared once playback has been set up.
            Variaveis.fecharvideoaudio = false


            // MINI_KIND asks for a small thumbnail of the video file at selectedPath. The thumb!!
            // uses below need it to succeed.
            val thumb =
                ThumbnailUtils.createVideoThumbnail(selectedPath!!, MediaStore.Video.Thumbnails.MINI_KIND)

            // The public chat keeps the video and audio paths in ChatPublicoMqtt's class-level
            // fields, and the thumbnail and pegarValor on the activity itself. The audio is
            // cleared, so only the video is pending.
            if (context.toString().contains("ChatPublicoMqtt")) {
                (context as ChatPublicoMqtt?)!!.pegarValor = 1
                (context as ChatPublicoMqtt?)!!.pegartumbnail1 = getImageUri(thumb!!).toString()
                ChatPublicoMqtt.pegarVideo1 = selectedPath
                ChatPublicoMqtt.pegaraudio1 = null
            } else if (context.toString().contains("ChatPublicoMqtt")) {
                (context as ChatPublicoMqtt?)!!.pegarValor = 1
                (context as ChatPublicoMqtt?)!!.pegartumbnail1 = getImageUri(thumb!!).toString()
                ChatPublicoMqtt.pegarVideo1 = selectedPath
                ChatPublicoMqtt.pegaraudio1 = null
            } else if (currentFragment?.tag!!.contains("mychatpri") ) {
                val currentchatPri = currentFragment as PrivadoChatFrameLayout?
                currentchatPri!!.pegarValor = 1
                // If getImageUri fails, it returns null, and toString() on that null gives the
                // text "null", which is what gets stored.
                currentchatPri.pegartumbnail1 = getImageUri(thumb!!).toString()
                currentchatPri.pegarVideo1 = selectedPath
                currentchatPri.pegaraudio1 = null
            } else if (currentFragment!!.tag!!.contains("postesver") || currentFragment.tag!!.contains(
                    "comentarios"
                )
            ) {
                val currentComent = (context as FragmentActivity).supportFragmentManager
                    .findFragmentById(R.id.comentariosfFragment)
                val curentComt = currentComent as ChatParaComentarios?

                curentComt!!.pegarValor = 1
                curentComt.pegartumbnail1 = getImageUri(thumb!!).toString()
                curentComt.pegarVideo1 = selectedPath
                curentComt.pegaraudio1 = null


            } else if (currentFragment.tag!!.toString() == "postes") {
                // The post screen uploads the thumbnail with uploadFile2 right away, keeps the
                // video path in myvideoEnviar and empties myaudiosEnviar.
                val currentPosts = currentFragment as StatusPosts?
                currentPosts!!.pegarValor = 1
                currentPosts.uploadFile2(getImageUri(thumb!!).toString())
                currentPosts.myvideoEnviar = selectedPath
                currentPosts.myaudiosEnviar = ""

            }
        } else if (requestCode == SELECT_AUDIO) {
            if (data == null) {

                return
            }

            if (Variaveis.usPlayer != null && Variaveis.usPlayer!!.isPlaying) {
                Variaveis.usPlayer!!.stop()

            }
            val selectedVideoUri = data.data
            // Uses root1's context here instead of myContext, so the menu view must already have
            // been inflated.
            selectedPath = RealPathUtil.getRealPath(
                root1!!.context, selectedVideoUri!!
            )
            fecharEssa = false

            val exoplayUser: PlayerView?
            if (context.toString().contains("ChatPublicoMqtt") || context.toString()
                    .contains("ChatPublicoMqtt")
            ) {
                exoplayUser = ExoplayInstance.myExoplay
            } else {
                exoplayUser = (context as PrinciapalActivityInicio?)!!.myExoplayPrinc
            }
            // Sets the PlayerView to 300 pixels for audio. The controller stays on screen for
            // 100000 ms (100 s).
            val params = exoplayUser!!.layoutParams
            params.height = 300

            if (context.toString().contains("ChatPublicoMqtt") || context.toString()
                    .contains("ChatPublicoMqtt")
            ) {
                ExoplayInstance.exoplay!!.visibility = View.VISIBLE
            } else {
                (context as PrinciapalActivityInicio?)!!.exoplayPrinc!!.visibility = View.VISIBLE
            }
            // The controller is turned on before the player is attached, so it shows as soon as
            // playback starts.
            exoplayUser.setUseController(true)
            exoplayUser.controllerShowTimeoutMs = 100000
            val uri = Uri.fromFile(File(selectedPath.toString())) //iniciar exo
            val myhybexo = MyExoplayer()
            val chamarMyplayerHyb = myhybexo.iniciarExoplayer(this@MenuChat.myContext!!, uri.toString())
            Variaveis.usPlayer = chamarMyplayerHyb[0].myPlay
            val myMediaSourceToda = chamarMyplayerHyb[0].myMediaSource
            exoplayUser.player = Variaveis.usPlayer as Player?

            Variaveis.usPlayer!!.playWhenReady = true
            // Same set-source, loop and prepare sequence as in the video branch.
            Variaveis.usPlayer!!.setMediaSource(myMediaSourceToda!!, true)
            Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_ALL
            Variaveis.usPlayer!!.prepare()


            Variaveis.fecharvideoaudio = false


            // pegarValor 3 marks an audio attachment. The thumbnail and the video are cleared, so
            // only the audio path is pending.
            if (context.toString().contains("ChatPublicoMqtt")) {
                (context as ChatPublicoMqtt?)!!.pegarValor = 3
                (context as ChatPublicoMqtt?)!!.pegartumbnail1 = null
                ChatPublicoMqtt.pegarVideo1 = null
                ChatPublicoMqtt.pegaraudio1 = selectedPath
            } else if (context.toString().contains("ChatPublicoMqtt")) {
                (context as ChatPublicoMqtt?)!!.pegarValor = 3
                (context as ChatPublicoMqtt?)!!.pegartumbnail1 = null
                ChatPublicoMqtt.pegarVideo1 = null
                ChatPublicoMqtt.pegaraudio1 = selectedPath
            } else if (currentFragment?.tag!!.contains("mychatpri") ) {
                val currentchatPri = currentFragment as PrivadoChatFrameLayout?
                currentchatPri!!.pegarValor = 3
                currentchatPri.pegartumbnail1 = null
                currentchatPri.pegarVideo1 = null
                currentchatPri.pegaraudio1 = selectedPath
            }
            else if (currentFragment!!.tag!!.contains("postesver") || currentFragment.tag!!.contains(
                    "comentarios"
                )
            ) {
                var currentComent = (context as FragmentActivity).supportFragmentManager
                    .findFragmentById(R.id.comentariosfFragment)
                var curentComt = currentComent as ChatParaComentarios?
                curentComt!!.pegarValor = 3
                curentComt!!.pegartumbnail1 = null
                curentComt!!.pegarVideo1 = null
                curentComt!!.pegaraudio1 = selectedPath

            } else if (currentFragment.tag!!.toString() == "postes") {
                // The post screen uses empty strings instead of null for the cleared thumbnail and
                // video, and keeps the audio path in myaudiosEnviar.
                val currentPosts = currentFragment as StatusPosts?
                currentPosts!!.pegarValor = 3
                currentPosts.pegartumbnail1 = ""
                currentPosts.myvideoEnviar = ""
                currentPosts.myaudiosEnviar = selectedPath

            }


        }

    }

    /**
     * Only calls the base implementation.
     */
    override fun onResume() {
        super.onResume()
    }
}
