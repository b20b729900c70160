/*
 * Shows a chat options panel that changes settings of its host activity and picks media for that
 * host to send. onActivityCreated wires the controls once. Toggles and radio groups write values
 * through AtivarDesativarImagem, AtivarDesativarDigitando, Fontes, Letras and CoresFundoMensagem,
 * and restyle the host's input field. Media buttons open a cropper, the gallery, an audio chooser
 * or a video picker. The host is recognised by whether its toString contains ChatPublicoFirebase,
 * PrivadoChat or StatusPosts, and is then cast to that class. Gallery, audio and video picks share
 * one launcher that records the pending request in Variaveis.myRequestCode and replays the result
 * into onActivityResult, which hands paths and thumbnails to the host's setters.
 */
package com.peltefen.chatanimesfans.otakuprincipalchat.base.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaPlayer
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.pes.androidmaterialcolorpickerdialog.ColorPicker
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.otakuprincipalchat.RealPathUtil
import com.peltefen.chatanimesfans.otakuprincipalchat.Variaveis
import com.peltefen.chatanimesfans.otakuprincipalchat.adapitadores.NewExoplay
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.AtivarDesativarDigitando
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.AtivarDesativarImagem
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.CoresFundoMensagem
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Fontes
import com.peltefen.chatanimesfans.otakuprincipalchat.salvos.Letras
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import java.io.FileOutputStream
import java.util.Date

/**
 * The lifecycle order matters. onAttach stores myContext, onCreate uses it for the permission
 * check and view lookups, onCreateView builds the layout once, and onActivityCreated attaches the
 * listeners once. Most members dereference myContext and cast the host with !!, so each of them
 * assumes the fragment is attached to an activity of the expected class. Fragment.context gives
 * null after detach, and in Kotlin null.toString() is "null", so a detached fragment matches none
 * of the host tests below.
 */
class MenuChat : Fragment() {
    /**
     * Created in onActivityCreated and shared by the style radio group and the text color picker.
     * Both write a (color, tag) pair through salvarMensagemPreferencia and read it back from
     * dadosUsuario["cor"] and dadosUsuario["fonte"], so the two controls always see each other's
     * latest value.
     */
    private var fontes: Fontes? = null
    /**
     * radioGroup sets the text style (normal, italic, bold, strike, underline). radioGroup2 sets
     * the font face.
     */
    private var radioGroup: RadioGroup? = null
    private var radioGroup2: RadioGroup? = null
    /**
     * These two buttons flip stored on/off values, kept as the strings "0" and "1", and confirm
     * each change with a toast.
     */
    private var digitando: Button? = null
    private var imagemativar: Button? = null
    /**
     * The media buttons are found in onActivityCreated. takefotos opens the cropper, takefotos2
     * the gallery, gravar the recording panel, videos2 the video picker and audios the audio
     * chooser.
     */
    private var takefotos: ImageView? = null
    private var takefotos2: ImageView? = null
    private var gravar: ImageView? = null
    private var videos2: ImageView? = null
    private var audios: ImageView? = null
    private var giphy: ImageView? = null
    private var tenor: ImageView? = null
    private var emogins: ImageView? = null
    /**
     * The inflated layout is kept for the life of the instance, so onCreateView returns the same
     * view object on every call after the first.
     */
    private var root1: View? = null
    /**
     * Non-null once onActivityCreated has wired the listeners. It acts as the run-once flag for
     * that setup and holds the same view as root1.
     */
    private var root2: View? = null
    /**
     * Set in onAttach and never cleared here. Most methods dereference it with !!, so they require
     * attachment to have happened first.
     */
    private var myContext: Context? = null
    /**
     * File path of the last gallery, video or audio pick. onActivityResult writes it from
     * RealPathUtil and then passes it to the host.
     */
    private var selectedPath: String? = null
    /**
     * Both are set to true by myvideos and myaudios.
     */
    private var mVideos = true
    private var mAudios = true
    /**
     * These request codes are stored in Variaveis.myRequestCode: 4 for audio here, 3 for video
     * below and 1 for gallery images (REQUEST_GALLERY_IMAGE). The launcher callback compares the
     * stored value against all three, so the three values must stay distinct.
     */
    private var SELECT_AUDIO = 4
    /**
     * Passed to requestPermissions. It has the same value, 1, as REQUEST_GALLERY_IMAGE, but it
     * comes back through the permission callback, not through the picker launcher, so the two
     * never meet.
     */
    private val MY_PERMISSIONS_REQUEST = 1
    private var SELECT_VIDEO = 3
    /**
     * Clickable rows that open a color picker. corFundo sets the message background and corTexto
     * sets the text color.
     */
    private var corFundo: LinearLayout? = null
    private var corTexto: LinearLayout? = null
    /**
     * Looked up in the host activity's layout during onCreate, not in this fragment's view.
     */
    private var myExoplay: PlayerView? = null
    private var exoplay: RelativeLayout? = null
    private var progresso: ProgressBar? = null
    private var recyclerView: RecyclerView? = null
    private var imageapp: ImageView? = null
    /**
     * Set to "Fotos" by the crop branch of onActivityResult.
     */
    private var escolher = "Fotos"
    /**
     * Cleared to false by onActivityResult after a crop, video or audio result has been handled.
     */
    private var fecharEssa = true
    /**
     * Uri taken from the intent returned with a crop result. It is stored by onActivityResult and
     * is not the cropped file itself.
     */
    private var filePath: Uri? = null

    //QUANDO A VERSÃO DO ANDROID FOR ACIMA DO SDK 23 VAI PEDIR PERMISSÃO AO USUARIO
    //PARA CADA UM DESTES PARAMENTROS
    fun permissaoexternalStorage() {
        // Both permissions are requested together, even when only one of them is missing.
        val permissoes = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Runtime permissions exist from API 23 (M). On older versions the permissions are granted
        // at install time and nothing is asked here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If either permission is missing, the request starts.
            if (myContext!!.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || myContext!!.checkSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The request returns at once. The user's answer arrives later through the
                // fragment's permission-result callback with code MY_PERMISSIONS_REQUEST, so
                // callers continue before the user has answered.
                requestPermissions(permissoes, MY_PERMISSIONS_REQUEST)
            }
        }
    }

    /**
     * Runs after onAttach, so myContext is already set here. It asks for permissions before the
     * view exists, then looks up the video player views in the host activity's layout.
     * findViewById yields null when the activity has no view with that id at this point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissaoexternalStorage()
        // These views belong to the activity, not to this fragment's layout. The cast requires the
        // attached context to be an Activity.
        myExoplay = (myContext as Activity?)!!.findViewById(R.id.video_view)
        exoplay = (myContext as Activity?)!!.findViewById(R.id.exoplay)
    }

    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"

        /**
         * Factory that stores sectionNumber under "section_number" in the arguments bundle. The
         * framework keeps a fragment's arguments when it re-creates the fragment, which plain
         * constructor parameters would not survive.
         */
        @JvmStatic
        fun newInstance(sectionNumber: Int): MenuChat {
            val chat = MenuChat()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            chat.arguments = args
            return chat
        }
    }

    /**
     * This is the first callback that supplies the host. Storing it here lets onCreate and every
     * later callback use myContext.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        myContext = context
    }

    // The fragment in R.id.mqttchatFragment, looked up again on every access so the click
    // listeners follow whatever that container holds at the moment.
    private val fragmento2: Fragment?
        get() = (context as FragmentActivity?)!!.supportFragmentManager.findFragmentById(
            R.id.mqttchatFragment
        )

    /**
     * Runs after onCreateView, so view is the cached root1 here. The root2 test makes the wiring
     * happen once per instance. After the first pass, root2 holds the root and later calls skip
     * the whole block, relying on the listeners already attached to the cached views.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (root2 == null) {
            // Marks setup as done. root1 is non-null at this point because onCreateView inflates
            // it before this callback runs.
            root2 = root1
            radioGroup = view?.findViewById(R.id.radioGrupo)
            // One Fontes instance serves both the style radio group and the text color picker
            // below.
            fontes = Fontes(myContext!!)
            radioGroup2 = view?.findViewById(R.id.radioGrupo2)
            imagemativar = view?.findViewById(R.id.imagemativar)
            digitando = view?.findViewById(R.id.digitando)
            corFundo = view?.findViewById(R.id.corFundo)
            corTexto = view?.findViewById(R.id.corTexto)
            takefotos = view?.findViewById(R.id.takefotos)
            takefotos2 = view?.findViewById(R.id.takefotos2)
            gravar = view?.findViewById(R.id.gravar)
            videos2 = view?.findViewById(R.id.videos2)
            imageapp = view?.findViewById(R.id.imageapp)
            audios = view?.findViewById(R.id.audios)
            giphy = view?.findViewById(R.id.giphy)
            tenor = view?.findViewById(R.id.tenor)
            emogins = view?.findViewById(R.id.emogins)
            // Toggles the stored "imagem" value. When it reads "0", the listener writes "1" and
            // shows ON. Any other value writes "0" and shows OFF. Every read and every write
            // builds a new AtivarDesativarImagem from myContext.
            imagemativar!!.setOnClickListener {
                if (AtivarDesativarImagem(myContext!!).dadosUsuario["imagem"] == "0") {
                    AtivarDesativarImagem(myContext!!).salvarMensagemPreferencia("1")
                    // The toast text is the state prefix followed by the localized success string.
                    Toast.makeText(
                        view?.context,
                        "ON " + myContext!!.getString(R.string.realizadocomsucesso),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    AtivarDesativarImagem(myContext!!).salvarMensagemPreferencia("0")
                    Toast.makeText(
                        view?.context,
                        "OFF " + myContext!!.getString(R.string.realizadocomsucesso),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            // The same toggle pattern under the key "digitando". ON and OFF appear in parentheses
            // in its toast.
            digitando!!.setOnClickListener {
                if (AtivarDesativarDigitando(myContext!!).dadosUsuario["digitando"] == "0") {
                    AtivarDesativarDigitando(myContext!!).salvarMensagemPreferencia("1")
                    Toast.makeText(
                        view?.context,
                        "(ON) " + myContext!!.getString(R.string.realizadocomsucesso),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    AtivarDesativarDigitando(myContext!!).salvarMensagemPreferencia("0")
                    Toast.makeText(
                        view?.context,
                        "(OFF) " + myContext!!.getString(R.string.realizadocomsucesso),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            // Applies the text style chosen by radio id. Only hosts whose toString contains
            // ChatPublicoFirebase or PrivadoChat react; for any other host the change is ignored.
            // Each case writes a (color, tag) pair through fontes, then rebuilds the host's
            // exitText hint from the values read back, so the hint shows what dadosUsuario returns
            // rather than the literals passed in.
            radioGroup!!.setOnCheckedChangeListener { radioGroup, i ->
                if (context.toString().contains("ChatPublicoFirebase")) {
                    // Any id other than the five listed falls to else and does nothing.
                    when (i) {
                        // Resets both values: the color goes to "black" and the tag to an empty
                        // string. The hint markup then becomes <><font color='black'>…</font></>.
                        R.id.normal -> {
                            fontes!!.salvarMensagemPreferencia("black", "")
                            val bb = (context as ChatPublicoFirebase?)!!.exitText
                            if (bb != null) {
                                // Wraps the localized digitar text in the tag as an HTML element
                                // around a font color element. For example, tag "b" with color
                                // "#12AB34" gives <b><font color='#12AB34'>text</font></b>, which
                                // Html.fromHtml turns into styled text.
                                bb.hint = Html.fromHtml(
                                    "<" + fontes!!.dadosUsuario["fonte"]
                                        .toString() + "><font color='" + fontes!!.dadosUsuario["cor"].toString() + "'>" + getString(
                                        R.string.digitar
                                    ) + "</font></" + fontes!!.dadosUsuario["fonte"].toString() + ">"
                                )
                            }
                        }
                        // Italic and bold keep the current color by passing dadosUsuario["cor"]
                        // back in. Strike and underline reset the color to "black".
                        R.id.italic -> {
                            fontes!!.salvarMensagemPreferencia(
                                fontes!!.dadosUsuario["cor"],
                                "i"
                            )
                            val bb1 = (context as ChatPublicoFirebase?)!!.exitText
                            if (bb1 != null) {
                                bb1.hint = Html.fromHtml(
                                    "<" + fontes!!.dadosUsuario["fonte"]
                                        .toString() + "><font color='" + fontes!!.dadosUsuario["cor"].toString() + "'>" + getString(
                                        R.string.digitar
                                    ) + "</font></" + fontes!!.dadosUsuario["fonte"].toString() + ">"
                                )
                            }
                        }
                        // Same as italic, but with the tag "b".
                        R.id.bold -> {
                            fontes!!.salvarMensagemPreferencia(
                                fontes!!.dadosUsuario["cor"],
                                "b"
                            )
                            val bb2 = (context as ChatPublicoFirebase?)!!.exitText
                            if (bb2 != null) {
                                bb2.hint = Html.fromHtml(
                                    "<" + fontes!!.dadosUsuario["fonte"]
                                        .toString() + "><font color='" + fontes!!.dadosUsuario["cor"].toString() + "'>" + getString(
                                        R.string.digitar
                                    ) + "</font></" + fontes!!.dadosUsuario["fonte"].toString() + ">"
                                )
                            }
                        }
                        // Uses the tag "strike". The color is reset to "black", as in the normal
                        // case.
                        R.id.riscado -> {
                            fontes!!.salvarMensagemPreferencia("black", "strike")
                            val bb3 = (context as ChatPublicoFirebase?)!!.exitText
                            if (bb3 != null) {
                                bb3.hint = Html.fromHtml(
                                    "<" + fontes!!.dadosUsuario["fonte"]
                                        .toString() + "><font color='" + fontes!!.dadosUsuario["cor"].toString() + "'>" + getString(
                                        R.string.digitar
                                    ) + "</font></" + fontes!!.dadosUsuario["fonte"].toString() + ">"
                                )
                            }
                        }
                        // Uses the tag "u", with the color reset to "black".
                        R.id.sobrinhado -> {
                            fontes!!.salvarMensagemPreferencia("black", "u")
                            val bb4 = (context as ChatPublicoFirebase?)!!.exitText
                            if (bb4 != null) {
                                bb4.hint = Html.fromHtml(
                                    "<" + fontes!!.dadosUsuario["fonte"]
                                        .toString() + "><font color='" + fontes!!.dadosUsuario["cor"].toString() + "'>" + getString(
                                        R.string.digitar
                                    ) + "</font></" + fontes!!.dadosUsuario["fonte"].toString() + ">"
                                )
                            }
                        }
                        else -> {}
                    }
                } else if (context.toString().contains("PrivadoChat")) {
                    // Mirrors the ChatPublicoFirebase branch case for case; only the host cast
                    // differs. A change to one style has to be repeated here for both chats to
                    // behave alike.
                    when (i) {
                        R.id.normal -> {
                            fontes!!.salvarMensagemPreferencia("black", "")
                            val bb = (context as PrivadoChat?)!!.exitText
                            if (bb != null) {
                                bb.hint = Html.fromHtml(
                                    "<" + fontes!!.dadosUsuario["fonte"]
                                        .toString() + "><font color='" + fontes!!.dadosUsuario["cor"].toString() + "'>" + getString(
                                        R.string.digitar
                                    ) + "</font></" + fontes!!.dadosUsuario["fonte"].toString() + ">"
                                )
                            }
                        }
                        R.id.italic -> {
                            fontes!!.salvarMensagemPreferencia(
                                fontes!!.dadosUsuario["cor"],
                                "i"
                            )
                            val bb1 = (context as PrivadoChat?)!!.exitText
                            if (bb1 != null) {
                                bb1.hint = Html.fromHtml(
                                    "<" + fontes!!.dadosUsuario["fonte"]
                                        .toString() + "><font color='" + fontes!!.dadosUsuario["cor"].toString() + "'>" + getString(
                                        R.string.digitar
                                    ) + "</font></" + fontes!!.dadosUsuario["fonte"].toString() + ">"
                                )
                            }
                        }
                        R.id.bold -> {
                            fontes!!.salvarMensagemPreferencia(
                                fontes!!.dadosUsuario["cor"],
                                "b"
                            )
                            val bb2 = (context as PrivadoChat?)!!.exitText
                            if (bb2 != null) {
                                bb2.hint = Html.fromHtml(
                                    "<" + fontes!!.dadosUsuario["fonte"]
                                        .toString() + "><font color='" + fontes!!.dadosUsuario["cor"].toString() + "'>" + getString(
                                        R.string.digitar
                                    ) + "</font></" + fontes!!.dadosUsuario["fonte"].toString() + ">"
                                )
                            }
                        }
                        R.id.riscado -> {
                            fontes!!.salvarMensagemPreferencia("black", "strike")
                            val bb3 = (context as PrivadoChat?)!!.exitText
                            if (bb3 != null) {
                                bb3.hint = Html.fromHtml(
                                    "<" + fontes!!.dadosUsuario["fonte"]
                                        .toString() + "><font color='" + fontes!!.dadosUsuario["cor"].toString() + "'>" + getString(
                                        R.string.digitar
                                    ) + "</font></" + fontes!!.dadosUsuario["fonte"].toString() + ">"
                                )
                            }
                        }
                        R.id.sobrinhado -> {
                            fontes!!.salvarMensagemPreferencia("black", "u")
                            val bb4 = (context as PrivadoChat?)!!.exitText
                            if (bb4 != null) {
                                bb4.hint = Html.fromHtml(
                                    "<" + fontes!!.dadosUsuario["fonte"]
                                        .toString() + "><font color='" + fontes!!.dadosUsuario["cor"].toString() + "'>" + getString(
                                        R.string.digitar
                                    ) + "</font></" + fontes!!.dadosUsuario["fonte"].toString() + ">"
                                )
                            }
                        }
                        else -> {}
                    }
                }
            }
            // Created once and captured by the font listener, so every pick writes through the
            // same Letras instance.
            val letrasPref = Letras(myContext!!)
            // Switches the typeface of the host's exitText. Each case writes an asset path through
            // letrasPref, reads it back from dadosUsuario["letras"], loads it with
            // Typeface.createFromAsset and then sets the text size. Only ChatPublicoFirebase and
            // PrivadoChat hosts react; other hosts and unknown ids do nothing.
            radioGroup2!!.setOnCheckedChangeListener { radioGroup, i ->
                if (context.toString().contains("ChatPublicoFirebase")) {
                    // The size is 18 for every font except Beach (30) and Brasileirinha (40).
                    // Choosing a normal font after one of those two brings the size back to 18.
                    when (i) {
                        R.id.Press -> {
                            letrasPref.salvarMensagemPreferencia("font/pressstart2p.ttf")
                            // createFromAsset throws when the path read back does not name a file
                            // under the app's assets. The path strings written here must therefore
                            // match the font file names exactly.
                            val tf1 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as ChatPublicoFirebase?)!!.exitText?.setTypeface(tf1)
                            (context as ChatPublicoFirebase?)!!.exitText?.setTextSize(
                                18.toFloat()
                            )
                        }
                        R.id.Sweet -> {
                            letrasPref.salvarMensagemPreferencia("font/sweet.ttf")
                            val tf2 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as ChatPublicoFirebase?)!!.exitText?.setTypeface(tf2)
                            (context as ChatPublicoFirebase?)!!.exitText?.setTextSize(
                                18.toFloat()
                            )
                        }
                        R.id.Action -> {
                            letrasPref.salvarMensagemPreferencia("font/action3d.ttf")
                            val tf3 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as ChatPublicoFirebase?)!!.exitText?.setTypeface(tf3)
                            (context as ChatPublicoFirebase?)!!.exitText?.setTextSize(
                                18.toFloat()
                            )
                        }
                        R.id.Aldrich -> {
                            letrasPref.salvarMensagemPreferencia("font/aldrich.ttf")
                            val tf4 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as ChatPublicoFirebase?)!!.exitText?.setTypeface(tf4)
                            (context as ChatPublicoFirebase?)!!.exitText?.setTextSize(
                                18.toFloat()
                            )
                        }
                        R.id.Ananda -> {
                            letrasPref.salvarMensagemPreferencia("font/ananda.ttf")
                            val tf5 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as ChatPublicoFirebase?)!!.exitText?.setTypeface(tf5)
                            (context as ChatPublicoFirebase?)!!.exitText?.setTextSize(
                                18.toFloat()
                            )
                        }
                        R.id.Angelina -> {
                            letrasPref.salvarMensagemPreferencia("font/angelina.ttf")
                            val tf6 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as ChatPublicoFirebase?)!!.exitText?.setTypeface(tf6)
                            (context as ChatPublicoFirebase?)!!.exitText?.setTextSize(
                                18.toFloat()
                            )
                        }
                        R.id.Arial -> {
                            letrasPref.salvarMensagemPreferencia("font/arial.ttf")
                            val tf7 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as ChatPublicoFirebase?)!!.exitText?.setTypeface(tf7)
                            (context as ChatPublicoFirebase?)!!.exitText?.setTextSize(
                                18.toFloat()
                            )
                        }
                        R.id.Battlefield -> {
                            letrasPref.salvarMensagemPreferencia("font/battlefield.ttf")
                            val tf8 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as ChatPublicoFirebase?)!!.exitText?.setTypeface(tf8)
                            (context as ChatPublicoFirebase?)!!.exitText?.setTextSize(
                                18.toFloat()
                            )
                        }
                        // Beach gets 30 instead of 18.
                        R.id.Beach -> {
                            letrasPref.salvarMensagemPreferencia("font/beach.ttf")
                            val tf9 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as ChatPublicoFirebase?)!!.exitText?.setTypeface(tf9)
                            (context as ChatPublicoFirebase?)!!.exitText?.setTextSize(
                                30.toFloat()
                            )
                        }
                        R.id.Black -> {
                            letrasPref.salvarMensagemPreferencia("font/black.ttf")
                            val tf10 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as ChatPublicoFirebase?)!!.exitText?.setTypeface(tf10)
                            (context as ChatPublicoFirebase?)!!.exitText?.setTextSize(
                                18.toFloat()
                            )
                        }
                        // Brasileirinha gets 40, the largest size in this table.
                        R.id.Brasileirinha -> {
                            letrasPref.salvarMensagemPreferencia("font/brasileirinha.ttf")
                            val tf11 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as ChatPublicoFirebase?)!!.exitText?.setTypeface(tf11)
                            (context as ChatPublicoFirebase?)!!.exitText?.setTextSize(
                                40.toFloat()
                            )
                        }
                        R.id.Brickletter -> {
                            letrasPref.salvarMensagemPreferencia("font/brickletter.ttf")
                            val tf12 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as ChatPublicoFirebase?)!!.exitText?.setTypeface(tf12)
                            (context as ChatPublicoFirebase?)!!.exitText?.setTextSize(
                                18.toFloat()
                            )
                        }
                        R.id.Game -> {
                            letrasPref.salvarMensagemPreferencia("font/game.ttf")
                            val tf13 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as ChatPublicoFirebase?)!!.exitText?.setTypeface(tf13)
                            (context as ChatPublicoFirebase?)!!.exitText?.setTextSize(
                                18.toFloat()
                            )
                        }
                        R.id.Gotham -> {
                            letrasPref.salvarMensagemPreferencia("font/gotham.ttf")
                            val tf14 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as ChatPublicoFirebase?)!!.exitText?.setTypeface(tf14)
                            (context as ChatPublicoFirebase?)!!.exitText?.setTextSize(
                                18.toFloat()
                            )
                        }
                        R.id.Grobold -> {
                            letrasPref.salvarMensagemPreferencia("font/grobold.ttf")
                            val tf15 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as ChatPublicoFirebase?)!!.exitText?.setTypeface(tf15)
                            (context as ChatPublicoFirebase?)!!.exitText?.setTextSize(
                                18.toFloat()
                            )
                        }
                        R.id.Magneto -> {
                            letrasPref.salvarMensagemPreferencia("font/magneto.ttf")
                            val tf16 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as ChatPublicoFirebase?)!!.exitText?.setTypeface(tf16)
                            (context as ChatPublicoFirebase?)!!.exitText?.setTextSize(
                                18.toFloat()
                            )
                        }
                        R.id.Midroba -> {
                            letrasPref.salvarMensagemPreferencia("font/midroba.ttf")
                            val tf17 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as ChatPublicoFirebase?)!!.exitText?.setTypeface(tf17)
                            (context as ChatPublicoFirebase?)!!.exitText?.setTextSize(
                                18.toFloat()
                            )
                        }
                        R.id.Cafe -> {
                            letrasPref.salvarMensagemPreferencia("font/cafe.ttf")
                            val tf18 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as ChatPublicoFirebase?)!!.exitText?.setTypeface(tf18)
                            (context as ChatPublicoFirebase?)!!.exitText?.setTextSize(
                                18.toFloat()
                            )
                        }
                        else -> {}
                    }
                } else if (context.toString().contains("PrivadoChat")) {
                    // The same font table and sizes as the public chat branch, applied to
                    // PrivadoChat's exitText.
                    when (i) {
                        R.id.Press -> {
                            letrasPref.salvarMensagemPreferencia("font/pressstart2p.ttf")
                            val tf19 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as PrivadoChat?)!!.exitText?.setTypeface(tf19)
                            (context as PrivadoChat?)!!.exitText?.setTextSize(18.toFloat())
                        }
                        R.id.Sweet -> {
                            letrasPref.salvarMensagemPreferencia("font/sweet.ttf")
                            val tf20 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as PrivadoChat?)!!.exitText?.setTypeface(tf20)
                            (context as PrivadoChat?)!!.exitText?.setTextSize(18.toFloat())
                        }
                        R.id.Action -> {
                            letrasPref.salvarMensagemPreferencia("font/action3d.ttf")
                            val tf21 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as PrivadoChat?)!!.exitText?.setTypeface(tf21)
                            (context as PrivadoChat?)!!.exitText?.setTextSize(18.toFloat())
                        }
                        R.id.Aldrich -> {
                            letrasPref.salvarMensagemPreferencia("font/aldrich.ttf")
                            val tf22 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as PrivadoChat?)!!.exitText?.setTypeface(tf22)
                            (context as PrivadoChat?)!!.exitText?.setTextSize(18.toFloat())
                        }
                        R.id.Ananda -> {
                            letrasPref.salvarMensagemPreferencia("font/ananda.ttf")
                            val tf23 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as PrivadoChat?)!!.exitText?.setTypeface(tf23)
                            (context as PrivadoChat?)!!.exitText?.setTextSize(18.toFloat())
                        }
                        R.id.Angelina -> {
                            letrasPref.salvarMensagemPreferencia("font/angelina.ttf")
                            val tf24 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as PrivadoChat?)!!.exitText?.setTypeface(tf24)
                            (context as PrivadoChat?)!!.exitText?.setTextSize(18.toFloat())
                        }
                        R.id.Arial -> {
                            letrasPref.salvarMensagemPreferencia("font/arial.ttf")
                            val tf25 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as PrivadoChat?)!!.exitText?.setTypeface(tf25)
                            (context as PrivadoChat?)!!.exitText?.setTextSize(18.toFloat())
                        }
                        R.id.Battlefield -> {
                            letrasPref.salvarMensagemPreferencia("font/battlefield.ttf")
                            val tf26 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as PrivadoChat?)!!.exitText?.setTypeface(tf26)
                            (context as PrivadoChat?)!!.exitText?.setTextSize(18.toFloat())
                        }
                        // Beach gets 30 here as well, matching the public chat branch.
                        R.id.Beach -> {
                            letrasPref.salvarMensagemPreferencia("font/beach.ttf")
                            val tf27 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as PrivadoChat?)!!.exitText?.setTypeface(tf27)
                            (context as PrivadoChat?)!!.exitText?.setTextSize(30.toFloat())
                        }
                        R.id.Black -> {
                            letrasPref.salvarMensagemPreferencia("font/black.ttf")
                            val tf28 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as PrivadoChat?)!!.exitText?.setTypeface(tf28)
                            (context as PrivadoChat?)!!.exitText?.setTextSize(18.toFloat())
                        }
                        // Brasileirinha gets 40 here as well, matching the public chat branch.
                        R.id.Brasileirinha -> {
                            letrasPref.salvarMensagemPreferencia("font/brasileirinha.ttf")
                            val tf29 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as PrivadoChat?)!!.exitText?.setTypeface(tf29)
                            (context as PrivadoChat?)!!.exitText?.setTextSize(40.toFloat())
                        }
                        R.id.Brickletter -> {
                            letrasPref.salvarMensagemPreferencia("font/brickletter.ttf")
                            val tf30 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as PrivadoChat?)!!.exitText?.setTypeface(tf30)
                            (context as PrivadoChat?)!!.exitText?.setTextSize(18.toFloat())
                        }
                        R.id.Game -> {
                            letrasPref.salvarMensagemPreferencia("font/game.ttf")
                            val tf31 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as PrivadoChat?)!!.exitText?.setTypeface(tf31)
                            (context as PrivadoChat?)!!.exitText?.setTextSize(18.toFloat())
                        }
                        R.id.Gotham -> {
                            letrasPref.salvarMensagemPreferencia("font/gotham.ttf")
                            val tf32 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as PrivadoChat?)!!.exitText?.setTypeface(tf32)
                            (context as PrivadoChat?)!!.exitText?.setTextSize(18.toFloat())
                        }
                        R.id.Grobold -> {
                            letrasPref.salvarMensagemPreferencia("font/grobold.ttf")
                            val tf33 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as PrivadoChat?)!!.exitText?.setTypeface(tf33)
                            (context as PrivadoChat?)!!.exitText?.setTextSize(18.toFloat())
                        }
                        R.id.Magneto -> {
                            letrasPref.salvarMensagemPreferencia("font/magneto.ttf")
                            val tf34 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as PrivadoChat?)!!.exitText?.setTypeface(tf34)
                            (context as PrivadoChat?)!!.exitText?.setTextSize(18.toFloat())
                        }
                        R.id.Midroba -> {
                            letrasPref.salvarMensagemPreferencia("font/midroba.ttf")
                            val tf35 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as PrivadoChat?)!!.exitText?.setTypeface(tf35)
                            (context as PrivadoChat?)!!.exitText?.setTextSize(18.toFloat())
                        }
                        R.id.Cafe -> {
                            letrasPref.salvarMensagemPreferencia("font/cafe.ttf")
                            val tf36 = Typeface.createFromAsset(
                                myContext!!.assets,
                                letrasPref.dadosUsuario["letras"]
                            )
                            (context as PrivadoChat?)!!.exitText?.setTypeface(tf36)
                            (context as PrivadoChat?)!!.exitText?.setTextSize(18.toFloat())
                        }
                        else -> {}
                    }
                }
            }
            // Plays the like sound, then opens a color picker for the message background. What
            // happens on OK depends on the host. Both chat hosts store the color and repaint
            // paraEditText. Any other host only stores it, and only when the fragment in
            // mqttchatFragment has a tag without "postes". A host that matches none of these tests
            // gets only the sound.
            corFundo!!.setOnClickListener {
                // The player is local and released in its own completion listener, so each click
                // creates a fresh player that frees itself when the sound ends. Setting mp to null
                // only clears the captured local variable.
                var mp: MediaPlayer? =
                    MediaPlayer.create(myContext, R.raw.like)
                mp!!.start()
                mp!!.setOnCompletionListener {
                    mp!!.release()
                    mp = null
                }
                if (context.toString().contains("ChatPublicoFirebase")) {
                    // Opens the picker dialog on the host activity, which is why the context is
                    // cast to Activity.
                    val cor = ColorPicker(myContext as Activity?, 151, 241, 114)
                    cor.show()
                    // Looks up the picker's OK button after show() and gives it a listener that
                    // stores and applies the chosen color.
                    val b = cor.findViewById<Button>(R.id.okColorButton)
                    val corF = CoresFundoMensagem(myContext!!)
                    b.setOnClickListener {
                        // The mask keeps the low 24 bits and drops the alpha byte. A picked color
                        // 0xFF12AB34 becomes "#12AB34". Color.parseColor reads six hex digits as a
                        // fully opaque color, so the repainted background is always opaque.
                        corF.salvarMensagemPreferencia(
                            String.format(
                                "#%06X", 0xFFFFFF and cor.color
                            )
                        )
                        (context as ChatPublicoFirebase?)!!.paraEditText!!
                            .setBackgroundColor(Color.parseColor(String.format("#%06X", 0xFFFFFF and cor.color)))
                        // The dialog closes only after the color has been stored and applied.
                        cor.dismiss()
                    }
                } else if (context.toString().contains("PrivadoChat")) {
                    val cor4 = ColorPicker(myContext as Activity?, 151, 241, 114)
                    cor4.show()
                    val b5 = cor4.findViewById<Button>(R.id.okColorButton)
                    val corF2 = CoresFundoMensagem(myContext!!)
                    b5.setOnClickListener {
                        corF2.salvarMensagemPreferencia(
                            String.format(
                                "#%06X", 0xFFFFFF and cor4.color
                            )
                        )
                        (context as PrivadoChat?)!!.paraEditText!!
                            .setBackgroundColor(Color.parseColor(String.format("#%06X", 0xFFFFFF and cor4.color)))
                        cor4.dismiss()
                    }
                } else if (fragmento2?.tag != null && !fragmento2!!.tag!!.contains("postes")) {
                    val cor3 = ColorPicker(myContext as Activity?, 151, 241, 114)
                    cor3.show()
                    val b4 = cor3.findViewById<Button>(R.id.okColorButton)
                    val corF3 = CoresFundoMensagem(myContext!!)
                    // For this host the color is only stored; no view is repainted.
                    b4.setOnClickListener {
                        corF3.salvarMensagemPreferencia(
                            String.format(
                                "#%06X",
                                0xFFFFFF and cor3.color
                            )
                        )
                        cor3.dismiss()
                    }
                }
            }
            // Same flow as the background row, but the color is written through fontes together
            // with the current tag, so a chosen style survives a color change. Both chat hosts
            // then rebuild the exitText hint with the new color.
            corTexto!!.setOnClickListener {
                    var mp: MediaPlayer? =
                        MediaPlayer.create(myContext, R.raw.like)
                    mp!!.start()
                    mp!!.setOnCompletionListener {
                        mp!!.release()
                        mp = null
                    }
                    if (context.toString().contains("ChatPublicoFirebase")) {
                        val cor2 = ColorPicker(myContext as Activity?, 151, 241, 114)
                        cor2.show()
                        val b3 = cor2.findViewById<Button>(R.id.okColorButton)
                        b3.setOnClickListener {
                            // Passing dadosUsuario["fonte"] back keeps the style tag while only
                            // the color changes. For example, tag "i" with a pick of 0xFF00FF00
                            // stores ("#00FF00", "i").
                            fontes!!.salvarMensagemPreferencia(
                                String.format(
                                    "#%06X", 0xFFFFFF and cor2.color
                                ), fontes!!.dadosUsuario["fonte"]
                            )
                            val bb = (context as ChatPublicoFirebase?)!!.exitText
                            if (bb != null) {
                                bb.hint = Html.fromHtml(
                                    "<" + fontes!!.dadosUsuario["fonte"]
                                        .toString() + "><font color='" + fontes!!.dadosUsuario["cor"].toString() + "'>" + getString(
                                        R.string.digitar
                                    ) + "</font></" + fontes!!.dadosUsuario["fonte"].toString() + ">"
                                )
                            }
                            cor2.dismiss()
                        }
                    } else if (context.toString().contains("PrivadoChat")) {
                        val cor5 = ColorPicker(myContext as Activity?, 151, 241, 114)
                        cor5.show()
                        val b6 = cor5.findViewById<Button>(R.id.okColorButton)
                        b6.setOnClickListener {
                            fontes!!.salvarMensagemPreferencia(
                                String.format(
                                    "#%06X", 0xFFFFFF and cor5.color
                                ), fontes!!.dadosUsuario["fonte"]
                            )
                            val bb = (context as PrivadoChat?)!!.exitText
                            if (bb != null) {
                                bb.hint = Html.fromHtml(
                                    "<" + fontes!!.dadosUsuario["fonte"]
                                        .toString() + "><font color='" + fontes!!.dadosUsuario["cor"].toString() + "'>" + getString(
                                        R.string.digitar
                                    ) + "</font></" + fontes!!.dadosUsuario["fonte"].toString() + ">"
                                )
                            }
                            cor5.dismiss()
                        }
                    } else if (fragmento2?.tag != null && !fragmento2!!.tag!!.contains("postes")) {
                        val cor6 = ColorPicker(myContext as Activity?, 151, 241, 114)
                        cor6.show()
                        val b7 = cor6.findViewById<Button>(R.id.okColorButton)
                        // Stores the color and the current tag without touching any view.
                        b7.setOnClickListener {
                            fontes!!.salvarMensagemPreferencia(
                                String.format(
                                    "#%06X", 0xFFFFFF and cor6.color
                                ), fontes!!.dadosUsuario["fonte"]
                            )
                            cor6.dismiss()
                        }
                    }
                }
            // Each media button first plays the like sound, then starts its picker. The sound
            // keeps playing while the picker opens.
            takefotos!!.setOnClickListener {
                var mp: MediaPlayer? =
                    MediaPlayer.create(myContext, R.raw.like)
                mp!!.start()
                mp!!.setOnCompletionListener {
                    mp!!.release()
                    mp = null
                }
                myFotos()
            }
            takefotos2!!.setOnClickListener {
                var mp: MediaPlayer? =
                    MediaPlayer.create(myContext, R.raw.like)
                mp!!.start()
                mp!!.setOnCompletionListener {
                    mp!!.release()
                    mp = null
                }
                // Gallery pick through the shared launcher. The result comes back into
                // onActivityResult with REQUEST_GALLERY_IMAGE.
                myFotos2()
            }
            audios!!.setOnClickListener {
                var mp: MediaPlayer? =
                    MediaPlayer.create(myContext, R.raw.like)
                mp!!.start()
                mp!!.setOnCompletionListener {
                    mp!!.release()
                    mp = null
                }
                myaudios()
            }
            // Shows the recording panel gravarmyaudio, which lives in the host activity's layout.
            // Chat hosts first get setPegarValor(1). A host matched only by the fragment-tag test
            // gets the panel without that call. RelativeLayout.VISIBLE is the View.VISIBLE
            // constant inherited through RelativeLayout.
            gravar!!.setOnClickListener {
                var mp: MediaPlayer? =
                    MediaPlayer.create(myContext, R.raw.like)
                mp!!.start()
                mp!!.setOnCompletionListener {
                    mp!!.release()
                    mp = null
                }
                if (context.toString().contains("ChatPublicoFirebase")) {
                    (context as ChatPublicoFirebase?)!!.setPegarValor(1)
                    (context as Activity?)!!.findViewById<LinearLayout>(R.id.gravarmyaudio)
                        .setVisibility(RelativeLayout.VISIBLE)
                } else if (context.toString().contains("PrivadoChat")) {
                    (context as PrivadoChat?)!!.setPegarValor(1)
                    (context as Activity?)!!.findViewById<LinearLayout>(R.id.gravarmyaudio)
                        .setVisibility(RelativeLayout.VISIBLE)
                } else if (fragmento2?.tag != null && !fragmento2!!.tag!!.contains("postes")) {
                    ((myContext as Activity?)!!.findViewById<View>(R.id.gravarmyaudio) as LinearLayout).visibility =
                        RelativeLayout.VISIBLE
                }
            }
            // Opens the video picker. Its result is routed by SELECT_VIDEO into the video branch
            // of onActivityResult.
            videos2!!.setOnClickListener {
                var mp: MediaPlayer? =
                    MediaPlayer.create(myContext, R.raw.like)
                mp!!.start()
                mp!!.setOnCompletionListener {
                    mp!!.release()
                    mp = null
                }
                myvideos()
            }
        }
    }

    /**
     * Inflates menuchat only on the first call, with attachToRoot false so the container adds the
     * view itself. Every later call returns the cached root1.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (root1 == null) {
            root1 = inflater.inflate(R.layout.menuchat, container, false)
        }
        return root1
    }

    /**
     * The builder starts the initial crop window at the image borders (padding ratio 0) and keeps
     * the crop guidelines shown (Guidelines.ON).
     */
    fun myFotos() {
        Log.e("REDUZIR", myContext!!.toString())
        // The crop screen is started on the host activity, so its result goes to the activity's
        // onActivityResult. The crop branch below sees it only when the activity passes it on to
        // this fragment.
        CropImage.activity()
            .setInitialCropWindowPaddingRatio(0f)
            .setGuidelines(CropImageView.Guidelines.ON)
            .start(myContext as Activity)
    }

    /**
     * Request code 1. It marks a gallery pick in Variaveis.myRequestCode, and the launcher
     * callback replays it into onActivityResult.
     */
    val REQUEST_GALLERY_IMAGE = 1

    // One launcher for gallery, audio and video; the pending request code is kept in Variaveis
    var someActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        )
        { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The launcher is registered in a property initializer, which runs during
                // construction, before the fragment is created, as registerForActivityResult
                // requires. The stored code then picks the branch: 1 goes to the gallery handling,
                // 4 to audio and 3 to video. Null, 0 or any other value does nothing. The whole
                // dispatch runs only for RESULT_OK, so a cancelled pick leaves the stored code in
                // place until the next launch overwrites it.
                if (Variaveis.myRequestCode == null || Variaveis.myRequestCode != REQUEST_GALLERY_IMAGE) {
                    if (Variaveis.myRequestCode == null || Variaveis.myRequestCode != SELECT_AUDIO) {
                        if (Variaveis.myRequestCode != null && Variaveis.myRequestCode == SELECT_VIDEO) {
                            // Replays the pick into onActivityResult, so picker results and the
                            // crop result share one handler.
                            onActivityResult(SELECT_VIDEO, result.resultCode, result.data)
                            // Reset to 0 so that a later result without a fresh launch is not
                            // routed to this branch again. Variaveis holds the code outside this
                            // instance, so any other code that sets it affects the routing here.
                            Variaveis.myRequestCode = 0
                        }
                    } else {
                        onActivityResult(SELECT_AUDIO, result.resultCode, result.data)
                        Variaveis.myRequestCode = 0
                    }
                } else {
                    onActivityResult(REQUEST_GALLERY_IMAGE, result.resultCode, result.data)
                    Variaveis.myRequestCode = 0
                }
            }
        }

    /**
     * Picks an image from the shared image collection. The code is stored before launch because
     * the callback reads it to route the result.
     */
    fun myFotos2() {
        val galleryIntent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        Variaveis.myRequestCode = REQUEST_GALLERY_IMAGE
        someActivityResultLauncher.launch(galleryIntent)
    }

    fun myaudios() {
        mAudios = true
        if (context.toString().contains("ChatPublicoFirebase")) {
            (context as ChatPublicoFirebase?)!!.setPegarValor(3)
            val intent2 = Intent()
            intent2.type = "audio/*"
            Variaveis.myRequestCode = SELECT_AUDIO
            intent2.action = Intent.ACTION_GET_CONTENT
            someActivityResultLauncher.launch(
                Intent.createChooser(
                    intent2,
                    "Select an Audio "
                )
            )
        } else if (context.toString().contains("PrivadoChat")) {
            (context as PrivadoChat?)!!.setPegarValor(3)
            val intent2 = Intent()
            intent2.type = "audio/*"
            Variaveis.myRequestCode = SELECT_AUDIO
            intent2.action = Intent.ACTION_GET_CONTENT
            someActivityResultLauncher.launch(
                Intent.createChooser(
                    intent2,
                    "Select an Audio "
                )
            )
        } else if (context.toString().contains("StatusPosts")) {
            (context as StatusPosts?)!!.setPegarValor(3)
            val intent2 = Intent()
            intent2.type = "audio/*"
            Variaveis.myRequestCode = SELECT_AUDIO
            intent2.action = Intent.ACTION_GET_CONTENT
            someActivityResultLauncher.launch(
                Intent.createChooser(
                    intent2,
                    "Select an Audio "
                )
            )
        } else {
            // Fallback for any other host. Here the code is stored just before the launch, which
            // still satisfies the callback's needs.
            val intent = Intent()
            intent.type = "audio/*"
            intent.action = Intent.ACTION_GET_CONTENT
            Variaveis.myRequestCode = SELECT_AUDIO
            someActivityResultLauncher.launch(intent)
        }
    }

    /**
     * The same flow for video, with setPegarValor(1) for the named hosts. Every branch, including
     * the one for other hosts, wraps the pick in a chooser titled "Select a Video ". SELECT_VIDEO
     * is stored before each launch.
     */
    fun myvideos() {
        mVideos = true
        if (context.toString().contains("ChatPublicoFirebase")) {
            (context as ChatPublicoFirebase?)!!.setPegarValor(1)
            val intentVideo = Intent(
                Intent.ACTION_PICK,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            )
            intentVideo.type = "video/*"
            Variaveis.myRequestCode = SELECT_VIDEO
            someActivityResultLauncher.launch(
                Intent.createChooser(
                    intentVideo,
                    "Select a Video "
                )
            )
        } else if (context.toString().contains("PrivadoChat")) {
            (context as PrivadoChat?)!!.setPegarValor(1)
            val intentVideo = Intent(
                Intent.ACTION_PICK,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            )
            intentVideo.type = "video/*"
            Variaveis.myRequestCode = SELECT_VIDEO
            someActivityResultLauncher.launch(
                Intent.createChooser(
                    intentVideo,
                    "Select a Video "
                )
            )
        } else if (context.toString().contains("StatusPosts")) {
            (context as StatusPosts?)!!.setPegarValor(1)
            val intentVideo = Intent(
                Intent.ACTION_PICK,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            )
            intentVideo.type = "video/*"
            Variaveis.myRequestCode = SELECT_VIDEO
            someActivityResultLauncher.launch(
                Intent.createChooser(
                    intentVideo,
                    "Select a Video "
                )
            )
        } else {
            val intentVideo = Intent(
                Intent.ACTION_PICK,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            )
            intentVideo.type = "video/*"
            Variaveis.myRequestCode = SELECT_VIDEO
            someActivityResultLauncher.launch(
                Intent.createChooser(
                    intentVideo,
                    "Select a Video "
                )
            )
        }
    }

    /**
     * Scales the image so its longer side equals maxSize and keeps the aspect ratio. With maxSize
     * 1000, 4000×3000 gives ratio 1.333, width 1000 and height 750, while 3000×4000 gives height
     * 1000 and width 750. A square image takes the else branch and ends up maxSize on both sides.
     * Smaller images are enlarged the same way, so 500×400 becomes 1000×800. The derived side is
     * truncated by toInt.
     */
    fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap {
        var width = image.width
        var height = image.height
        // Float division keeps the fraction of the ratio. Integer division would turn 4000/3000
        // into 1 and send the image to the else branch.
        val bitmapRatio = width.toFloat() / height.toFloat()
        if (bitmapRatio > 1) {
            width = maxSize
            height = (width / bitmapRatio).toInt()
        } else {
            height = maxSize
            width = (height * bitmapRatio).toInt()
        }
        // The final true asks for filtered scaling, which smooths the resized pixels.
        return Bitmap.createScaledBitmap(image, width, height, true)
    }

    /**
     * Writes the bitmap as a JPEG at quality 50 to /sdcard/Download/<current millis>.jpg and
     * returns that path as a Uri, or null when the file could not be written.
     */
    fun getImageUri(inImage: Bitmap): Uri? {
        // mkdir creates only the last directory and its result is not checked. If the folder
        // cannot be made, opening the stream fails and the catch returns null.
        val folder = File("/sdcard/Download/")
        if (!folder.exists()) {
            folder.mkdir()
        }
        // The file name is the current time in milliseconds, so a call normally creates a new file
        // rather than replacing an earlier one.
        val folder2 = File("/sdcard/Download/" + Date().time + ".jpg")
        try {
            // use closes the stream even when compress or flush throws.
            FileOutputStream(folder2).use { fOut ->
                inImage.compress(Bitmap.CompressFormat.JPEG, 50, fOut)
                fOut.flush()
            }
        } catch (e: Exception) {
            Log.e("getImageUri", "Could not save image", e)
            return null
        }
        // Uri.parse on a plain path gives a Uri with no scheme. Callers take its string form and
        // use it as a file path.
        return Uri.parse(folder2.toString())
    }

    /**
     * Handles four request codes. The first is the cropper's own code, seen only when the host
     * activity passes the crop result on. The other three are the gallery, video and audio codes
     * replayed by the shared launcher. Replayed results are already known to be RESULT_OK; the
     * crop branch checks resultCode itself.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // CropImage.getActivityResult unpacks the result from the returned intent.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                // result.uri points at the cropped image.
                val resultUri = result.uri
                val pictureFile = File(resultUri.path)
                // fecharEssa, filePath and escolher record that a photo was just cropped. filePath
                // takes the Uri carried in the returned intent, not the cropped file.
                fecharEssa = false
                filePath = data!!.data
                escolher = "Fotos"
                val imageUri = resultUri
                // Decodes the cropped image through the content resolver, shrinks its longer side
                // to 1000 pixels, then writes it as a JPEG through getImageUri.
                val photo = BitmapFactory.decodeStream(
                    myContext!!.contentResolver
                        .openInputStream(imageUri)
                )
                val out = getResizedBitmap(photo!!, 1000)
                // When getImageUri cannot write the file, the method returns here.
                val raw = getImageUri(out) ?: return
            }
        } else if (requestCode == REQUEST_GALLERY_IMAGE) { //PEGAR IMAGEM DA GALERIA
            // A result without an intent ends the handling, since there is no Uri to read.
            if (data == null) return
            // Turns the returned Uri into a path string with RealPathUtil before the host receives
            // it.
            selectedPath = RealPathUtil.getRealPath(
                myContext!!, data.data!!
            )
            // The public chat receives the path through PegarGifs. The private chat and status
            // posts receive it through mostrarImagensShare. Other hosts get nothing.
            if (context.toString().contains("ChatPublicoFirebase")) {
                (context as ChatPublicoFirebase?)!!.PegarGifs(selectedPath)
            } else if (context.toString().contains("PrivadoChat")) {
                (context as PrivadoChat?)!!.mostrarImagensShare(selectedPath)
            } else if (context.toString().contains("StatusPosts")) {
                (context as StatusPosts?)!!.mostrarImagensShare(selectedPath)
            }
        } else if (requestCode == SELECT_VIDEO) {
            if (data == null) return
            // Stops the player held in Variaveis.usPlayer if it is playing, before a new preview
            // of the picked file starts.
            if (Variaveis.usPlayer != null && Variaveis.usPlayer!!.isPlaying) {
                Variaveis.usPlayer!!.stop()
            }
            selectedPath = RealPathUtil.getRealPath(
                myContext!!, data.data!!
            )
            fecharEssa = false
            val file1 = File(selectedPath.toString())
            Log.e("VERLOSV", Uri.fromFile(file1).toString())
            val myplayer = NewExoplay()
            myplayer.iniciar(myContext!!, 500, Uri.fromFile(file1).toString())
            // createVideoThumbnail returns null when it cannot extract a frame. In that case each
            // host below skips the thumbnail steps.
            val bm = ThumbnailUtils.createVideoThumbnail(
                selectedPath!!,
                MediaStore.Video.Thumbnails.MINI_KIND
            )
            // Each host is told that the pick is a video with setPegarValor(1). It then receives
            // the saved thumbnail path when there is one, the video path, and a cleared audio
            // value, so only one attachment stays selected.
            if (context.toString().contains("ChatPublicoFirebase")) {
                (context as ChatPublicoFirebase?)!!.setPegarValor(1)
                if (bm != null) {
                    val raw = getImageUri(bm)
                    // raw?.toString() passes null to the host when the thumbnail file could not be
                    // written.
                    val image0 = raw?.toString()
                    (context as ChatPublicoFirebase?)!!.setPegartumbnail1(image0)
                }
                (context as ChatPublicoFirebase?)!!.setPegarVideo1(selectedPath)
                (context as ChatPublicoFirebase?)!!.setPegaraudio1(null)
            } else if (context.toString().contains("PrivadoChat")) {
                (context as PrivadoChat?)!!.setPegarValor(1)
                if (bm != null) {
                    val raw = getImageUri(bm)
                    val image0 = raw?.toString()
                    (context as PrivadoChat?)!!.setPegartumbnail1(image0)
                }
                (context as PrivadoChat?)!!.setPegarVideo1(selectedPath)
                (context as PrivadoChat?)!!.setPegaraudio1(null)
            } else if (context.toString().contains("StatusPosts")) {
                (context as StatusPosts?)!!.mostrarImagensShare(selectedPath)
                (context as StatusPosts?)!!.setPegarValor(1)
                // Status posts upload the thumbnail with uploadFile2 only when getImageUri wrote
                // the file. raw.toString() on null would give the text "null", which is why raw
                // itself is checked before the call. Audio is cleared with an empty string rather
                // than null for this host.
                if (bm != null) {
                    val raw = getImageUri(bm)
                    val image0 = raw.toString()
                    if (raw != null) (context as StatusPosts?)!!.uploadFile2(image0)
                }
                (context as StatusPosts?)!!.setMyvideoEnviar(selectedPath)
                (context as StatusPosts?)!!.setMyaudiosEnviar("")
            }
        } else if (requestCode == SELECT_AUDIO) {
            // A result without an intent ends the handling here as well.
            if (data == null) return
            if (Variaveis.usPlayer != null && Variaveis.usPlayer!!.isPlaying) {
                Variaveis.usPlayer!!.stop()
            }
            selectedPath = RealPathUtil.getRealPath(
                myContext!!, data.data!!
            )
            fecharEssa = false
            val file2 = File(selectedPath.toString())
            Log.e("VERLOSA", Uri.fromFile(file2).toString())
            Log.e("VERLOSAN", selectedPath.toString())
            Log.e("VERLOSAN", file2.toString())
            val myplayer2 = NewExoplay()
            // Starts a NewExoplay preview of the audio file and clears Variaveis.fecharvideoaudio.
            myplayer2.iniciar(myContext!!, 300, Uri.fromFile(file2).toString())
            Variaveis.fecharvideoaudio = false
            // Hosts get setPegarValor(3), the same value myaudios sent before the picker opened,
            // and the audio path, while thumbnail and video are cleared. Status posts are cleared
            // with empty strings instead of null.
            if (context.toString().contains("ChatPublicoFirebase")) {
                (context as ChatPublicoFirebase?)!!.setPegarValor(3)
                (context as ChatPublicoFirebase?)!!.setPegartumbnail1(null)
                (context as ChatPublicoFirebase?)!!.setPegarVideo1(null)
                (context as ChatPublicoFirebase?)!!.setPegaraudio1(selectedPath)
            } else if (context.toString().contains("PrivadoChat")) {
                (context as PrivadoChat?)!!.setPegarValor(3)
                (context as PrivadoChat?)!!.setPegartumbnail1(null)
                (context as PrivadoChat?)!!.setPegarVideo1(null)
                (context as PrivadoChat?)!!.setPegaraudio1(selectedPath)
            } else if (context.toString().contains("StatusPosts")) {
                (context as StatusPosts?)!!.setPegarValor(3)
                (context as StatusPosts?)!!.setPegartumbnail1("")
                (context as StatusPosts?)!!.setMyvideoEnviar("")
                (context as StatusPosts?)!!.setMyaudiosEnviar(selectedPath)
            }
        }
    }
    /**
     * Only calls the superclass. No state is refreshed when the fragment returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
    }
}
