package com.peltefen.chatanimesfans.fragmentos

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.peltefen.chatanimesfans.R
import com.peltefen.chatanimesfans.mqtt.ChatPublicoMqtt
import com.peltefen.chatanimesfans.salvos.Fontes
import com.peltefen.chatanimesfans.salvos.Letras

/**
 * Toolbar fragment for the chat input. Every control sends its action to whichever chat surface is
 * current: the ChatPublicoMqtt activity itself, a PrivadoChatFrameLayout in R.id.mqttchatFragment,
 * or a ChatParaComentarios in R.id.comentariosfFragment. The tests that pick the target run in the
 * same order in every handler: activity first, then an exact "postes" tag, then "mychatpri", then
 * "postesver" or "comentarios".
 */
class MenuChat : Fragment() {
    private var radioGroup: RadioGroup? = null
    private var fontes: Fontes? = null
    private var radioGroup2: RadioGroup? = null
    private var imagemativar:Button?=null
    private var digitando: Button?=null
    private var corFundo: LinearLayout?=null
    private var corTexto: LinearLayout?=null
    private var takefotos: ImageView?=null
    private var takefotos2: ImageView?=null
    private var gravar: ImageView?=null
    private var videos2: ImageView?=null
    private var imageapp: ImageView?=null
    private var audios: ImageView?=null
    private var giphy: ImageView?=null
    private var tenor: ImageView?=null
    private var emogins: ImageView?=null
    private var myContext: Context? = null
    private var root1: View? = null
    private var root2: View? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The controls are wired only once
        if(root2==null){

            (root2) = root1

            // The fragment in R.id.mqttchatFragment is looked up once, when the controls are
            // wired. The colour, font, background, text-colour and gravar handlers keep using this
            // captured reference, so they do not see a fragment put in that container later. The
            // takefotos, takefotos2, audios and videos2 handlers look the fragment up again on
            // every click. The cast needs the hosting activity to be a FragmentActivity.
            val fragmento2 = ((this.context) as FragmentActivity).supportFragmentManager.findFragmentById(
                R.id.mqttchatFragment
            )

            // Every lookup goes through this.view. If the fragment has no view yet, each field
            // stays null, and the first !! below throws.
            radioGroup=this.view?.findViewById(R.id.radioGrupo)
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

            // Shows or hides imageapp. fragment_01 is the same view, so the test reads the state
            // before the flip.
            imagemativar!!.setOnClickListener { view: View? ->
                val fragment_01: View = imageapp!!
                imageapp!!.visibility =
                    if ((fragment_01.visibility == View.VISIBLE)) View.GONE else View.VISIBLE
                // This reads the visibility after the flip, so the layout and image change only
                // when the view has just been shown.
                if (imageapp?.visibility == View.VISIBLE) {
                    // The cast needs imageapp's parent to be a LinearLayout. Any other parent type
                    // makes it throw.
                    val wmlp = imageapp!!.layoutParams as LinearLayout.LayoutParams


                    // On LinearLayout.LayoutParams this gravity places the view inside its parent,
                    // at the bottom.
                    wmlp.gravity = Gravity.BOTTOM
                    imageapp!!.scaleType = ImageView.ScaleType.FIT_CENTER

                    // Setting the params back makes the view request a new layout, which applies
                    // the changed gravity.
                    imageapp!!.layoutParams= wmlp
                    (imageapp!!.setImageResource( R.drawable.menu_botoes))
                } else {
                    (imageapp!!.setImageResource( R.drawable.rst_app_logo))
                }
            }
            // Shows or hides the whole view of the fragment in R.id.digitachatCont. That container
            // must hold a fragment whose view has been created, or the !! calls throw.
            digitando!!.setOnClickListener { view: View? ->
                val fragmento = ((this.context) as FragmentActivity).supportFragmentManager.findFragmentById(
                    R.id.digitachatCont
                )

                // fragment_00 is the same object as fragmento, so the test and the assignment act
                // on one view.
                val fragment_00: Fragment = fragmento!!
                fragmento.view!!.visibility =
                    if ((fragment_00.view!!.visibility == View.VISIBLE)) View.GONE else View.VISIBLE
            }

            // Text-style group. It saves the choice and refreshes the input hint on the current
            // surface, going through the routes in the fixed order.
            radioGroup!!.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {

                    // The host is recognised by its toString text. With the default
                    // Object.toString that text is the class name, then "@" and a hash, so it
                    // matches while the activity class is called ChatPublicoMqtt. The casts to
                    // ChatPublicoMqtt in this block rely on this test. Renaming the class, or
                    // overriding toString so the name no longer appears, sends the handler down
                    // the fragment route instead.
                    if (context.toString()!!.contains("ChatPublicoMqtt")) {

                        // Each branch saves first and then rebuilds the input hint. The hint reads
                        // "fonte" and "cor" back from getDadosUsuario, so it shows what was stored
                        // and not the literal just passed in. For example, with "fonte" = "i" and
                        // "cor" = "blue" the markup is "<i><font color='blue'>" + R.string.digitar
                        // + "</font></i>", and Html.fromHtml turns it into styled text.
                        when (checkedId) {
                            R.id.bold -> {
                                // Bold keeps the colour already saved under "cor" and only changes
                                // the style to "b". Italic does the same with "i". Normal, riscado
                                // and sobrinhado reset the colour to "black" as well as changing
                                // the style.
                                fontes!!.salvarMensagemPreferencia(
                                    fontes!!.getDadosUsuario().get("cor") as String?, "b"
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
                                    fontes!!.getDadosUsuario().get("cor") as String?, "i"
                                )

                                (context as ChatPublicoMqtt).exitText?.hint = (Html.fromHtml("<" + fontes!!.getDadosUsuario().get("fonte") + "><font color='" + fontes!!.getDadosUsuario()
                                    .get("cor") + "'>" + getString(R.string.digitar) + "</font></" + fontes!!.getDadosUsuario()
                                    .get(
                                        "fonte"
                                    )
                                        + ">"))

                            }
                            R.id.normal -> {
                                // Here the colour goes back to "black" and no style tag is passed.
                                fontes!!.salvarMensagemPreferencia("black", "")
                                (context as ChatPublicoMqtt).exitText?.hint = (Html.fromHtml("<" + fontes!!.getDadosUsuario().get("fonte") + "><font color='" + fontes!!.getDadosUsuario()
                                    .get("cor") + "'>" + getString(R.string.digitar) + "</font></" + fontes!!.getDadosUsuario()
                                    .get(
                                        "fonte"
                                    )
                                        + ">"))
                            }
                            R.id.riscado -> {
                                // The style saved is "strike" and the colour is reset to "black".
                                fontes!!.salvarMensagemPreferencia("black", "strike")

                                (context as ChatPublicoMqtt).exitText?.hint = (Html.fromHtml("<" + fontes!!.getDadosUsuario().get("fonte") + "><font color='" + fontes!!.getDadosUsuario()
                                    .get("cor") + "'>" + getString(R.string.digitar) + "</font></" + fontes!!.getDadosUsuario()
                                    .get(
                                        "fonte"
                                    )
                                        + ">"))
                            }
                            R.id.sobrinhado -> {
                                // The style saved is "u" and the colour is reset to "black".
                                fontes!!.salvarMensagemPreferencia("black", "u")

                                (context as ChatPublicoMqtt).exitText?.hint = (Html.fromHtml("<" + fontes!!.getDadosUsuario().get("fonte") + "><font color='" + fontes!!.getDadosUsuario()
                                    .get("cor") + "'>" + getString(R.string.digitar) + "</font></" + fontes!!.getDadosUsuario()
                                    .get(
                                        "fonte"
                                    )
                                        + ">"))
                            }
                        }
                        // For the public chat the handler ends here, and the fragment routes below
                        // are never consulted.
                        return
                    }


                    if (context.toString()!!.contains("ChatPublicoMqtt") ) {

                        when (checkedId) {
                            R.id.bold -> {
                                fontes!!.salvarMensagemPreferencia(
                                    fontes!!.getDadosUsuario().get("cor") as String?, "b"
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
                                    fontes!!.getDadosUsuario().get("cor") as String?, "i"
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





                    // Only an exact "postes" tag ends the handler here. A tag that merely contains
                    // "postes", such as one holding "postesver", goes on to the checks below.
                    // fragmento2?.tag!! throws when the container is empty or its fragment has no
                    // tag, so outside the public chat a tagged fragment must be in
                    // R.id.mqttchatFragment.
                    if ((fragmento2?.tag!! == "postes")) return

                    // A tag containing "mychatpri" is what marks a PrivadoChatFrameLayout. The
                    // casts in this block depend on that naming. The block does not return, so
                    // control still reaches the comments check after it.
                    if ((fragmento2!!.tag!!.contains("mychatpri"))){
                        when (checkedId) {
                            R.id.bold -> {
                                fontes!!.salvarMensagemPreferencia(
                                    fontes!!.getDadosUsuario().get("cor") as String?,"b"
                                )
                                // The saved style and colour are written for every tag that
                                // reaches this block. Only the hint on the private chat's exitText
                                // is refreshed here.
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
                                    fontes!!.getDadosUsuario().get("cor") as String?, "i"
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
                                // As in the activity route, this resets the colour to "black" and
                                // passes no style tag.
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

                    // Only tags containing "postesver" or "comentarios" go on to the comments
                    // input. Any other tag ends the handler here, including a "mychatpri" tag
                    // already handled above.
                    if (!(fragmento2!!.tag!!.contains("postesver")) && !(fragmento2!!.tag!!.contains("comentarios"))) return

                    // The comments input sits in its own container, R.id.comentariosfFragment, and
                    // not in the fragment whose tag was just checked. That container must hold a
                    // ChatParaComentarios. If it is empty or holds another type, the casts in the
                    // branches below throw.
                    val fragmentoeric2 = ((context) as FragmentActivity).supportFragmentManager.findFragmentById(
                        R.id.comentariosfFragment
                    )

                    // This is the same save-then-rebuild sequence as the routes above, aimed at
                    // the comments input's exitText.
                    when (checkedId) {
                        R.id.bold -> {
                            fontes!!.salvarMensagemPreferencia(
                                fontes!!.getDadosUsuario().get("cor") as String?, "b"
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
                                fontes!!.getDadosUsuario().get("cor") as String?, "i"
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

            // One Letras instance serves every font choice. Each branch writes an asset path and
            // then reads it back under the "letras" key before loading it.
            val letras = Letras(myContext!!)

            // Font group. It saves the chosen asset path and applies the typeface and size to the
            // current surface's input, using the same routing as the style group.
            radioGroup2!!.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {


                    if (context.toString()!!.contains("ChatPublicoMqtt")) {

                        when (checkedId) {
                            // Each entry saves "font/" + file name + ".ttf". The file name does
                            // not always follow the radio id. Action saves "font/action3d.ttf",
                            // and Press saves "font/pressstart2p.ttf".
                            R.id.Action -> {
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "action3d" + ".ttf"
                                )
                                // createFromAsset resolves the path inside the app's assets
                                // folder, so "font/arial.ttf" means assets/font/arial.ttf. It
                                // throws when the file is not there. The path comes from the
                                // "letras" value read back, not from the literal above. The `as
                                // String?` cast throws if that value is stored as some other type.
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            // Beach is drawn at 30 sp instead of the usual 18.
                            R.id.Beach ->{
                                letras.salvarMensagemPreferencia(
                                    "font/" +
                                            "beach" + ".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        ) as String?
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
                                        ) as String?
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            // Brasileirinha is drawn at 40 sp, the largest size in this list.
                            R.id.Brasileirinha -> {
                                letras.salvarMensagemPreferencia(
                                    "font/"+
                                            "brasileirinha"+".ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        ) as String?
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
                                        ) as String?
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                            // Here the path is written as one literal. It has the same
                            // "font/<name>.ttf" shape as the others.
                            R.id.Cafe -> {
                                letras.salvarMensagemPreferencia(
                                    "font/cafe.ttf"
                                )
                                var tf: Typeface =
                                    Typeface.createFromAsset(
                                        (myContext!!.assets), letras.getDadosUsuario().get(
                                            "letras"
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                        }
                        // For the public chat the font handler ends here, and the fragment routes
                        // below are skipped.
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
                                    )
                                (context as ChatPublicoMqtt).exitText?.setTypeface(tf)

                                (context as ChatPublicoMqtt).exitText?.setTextSize(18.0f)
                            }
                        }
                        return
                    }






                    // Only an exact "postes" tag ends the handler. A null fragment or tag throws
                    // here, the same as in the style handler.
                    if ((fragmento2?.tag!! == "postes")) return

                    // Private-chat route. The typeface is loaded before the tag is tested again,
                    // so the saved path is read back and the asset opened even for the part of
                    // this block that changes no input.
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
                                        ) as String?
                                    )

                                // The casts below need the fragment tagged "mychatpri" to be a
                                // PrivadoChatFrameLayout.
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
                                    )

                                // The private chat uses the same 30 sp size for Beach as the other
                                // routes.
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
                                        ) as String?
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
                                        ) as String?
                                    )

                                // The private chat uses the same 40 sp size for Brasileirinha as
                                // the other routes.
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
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
                                        ) as String?
                                    )

                                if(( fragmento2!!.tag!!.contains("mychatpri"))){

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTypeface(tf)

                                    (fragmento2 as PrivadoChatFrameLayout).exitText?.setTextSize(18.0f)
                                }
                            }
                        }
                    }


                    // The font handler also goes on to the comments input only when the tag
                    // contains "postesver" or "comentarios".
                    if (!(fragmento2!!.tag!!.contains("postesver")) && !(fragmento2!!.tag!!.contains("comentarios"))) return


                    // The container is looked up on every font change. It must hold a
                    // ChatParaComentarios, or the casts in the branches below throw.
                    val fragmentoeric2 = ((context) as FragmentActivity).supportFragmentManager.findFragmentById(
                        R.id.comentariosfFragment
                    )

                    when (checkedId) {
                        // Every branch here saves the path, reads it back, and applies the
                        // typeface and size to the comments input's exitText.
                        R.id.Action -> {
                            letras.salvarMensagemPreferencia(
                                "font/" +
                                        "action3d" + ".ttf"
                            )
                            var tf: Typeface =
                                Typeface.createFromAsset(
                                    (myContext!!.assets), letras.getDadosUsuario().get(
                                        "letras"
                                    ) as String?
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
                                    ) as String?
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
                                    ) as String?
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
                                    ) as String?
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
                                    ) as String?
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
                                    ) as String?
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
                                    ) as String?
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
                                    ) as String?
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
                                    ) as String?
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
                                    ) as String?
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
                                    ) as String?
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
                                    ) as String?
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
                                    ) as String?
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
                                    ) as String?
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
                                    ) as String?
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
                                    ) as String?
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
                                    ) as String?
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
                                    ) as String?
                                )
                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTypeface(tf)

                            (fragmentoeric2 as ChatParaComentarios).exitText?.setTextSize(18.0f)
                        }
                    }

                }


            })

            // Shows or hides the background-colour panel of the current chat surface. When the
            // panel becomes visible, viewsCores(0,1) runs and the text-colour panel is hidden, so
            // at most one of the two panels is open. Hiding the panel does not call viewsCores.
            corFundo!!.setOnClickListener { view: View? ->


                if (context.toString()!!.contains("ChatPublicoMqtt")) {
                    (context as ChatPublicoMqtt).corFundo!!.visibility =
                        if (((context as ChatPublicoMqtt).corFundo!!.visibility == View.VISIBLE)) View.GONE else View.VISIBLE;
                    // The new visibility is read back after the flip, so this block runs only when
                    // the panel has just been opened.
                    if ((context as ChatPublicoMqtt).corFundo!!.visibility == View.VISIBLE) {
                        (context as ChatPublicoMqtt).viewsCores(0,1)
                        (context as ChatPublicoMqtt).corTexto!!.visibility=View.GONE
                    }

                    return@setOnClickListener
                }

                if (context.toString()!!.contains("ChatPublicoMqtt") ) {
                    (context as ChatPublicoMqtt).corFundo!!.visibility =
                        if (((context as ChatPublicoMqtt).corFundo!!.visibility == View.VISIBLE)) View.GONE else View.VISIBLE;
                    if ((context as ChatPublicoMqtt).corFundo!!.visibility == View.VISIBLE) {
                        (context as ChatPublicoMqtt).viewsCores(0,1)
                        (context as ChatPublicoMqtt).corTexto!!.visibility=View.GONE
                    }

                    return@setOnClickListener
                }


                // This handler checks for null before reading the tag. The font and style handlers
                // read the tag straight away.
                if ((fragmento2 ==null)) return@setOnClickListener
                // Only an exact "postes" tag ends the handler. A null tag with a non-null fragment
                // still throws at the next line's tag!!.
                if ((fragmento2!!.tag == "postes")) return@setOnClickListener

                // The private chat's own corFundo and corTexto panels are switched here, and the
                // handler returns. A tag containing both "mychatpri" and "comentarios" therefore
                // never reaches the comments input in this handler.
                if(( fragmento2!!.tag!!.contains("mychatpri"))) {
                    (fragmento2 as PrivadoChatFrameLayout).corFundo!!.visibility =
                        if (((fragmento2 as PrivadoChatFrameLayout).corFundo!!.visibility == View.VISIBLE)) View.GONE else View.VISIBLE
                    if ((fragmento2 as PrivadoChatFrameLayout).corFundo!!.visibility == View.VISIBLE  ){
                        (fragmento2 as PrivadoChatFrameLayout).viewsCores(0,1)
                        (fragmento2 as PrivadoChatFrameLayout).corTexto!!.visibility=View.GONE
                    }

                    return@setOnClickListener
                }
                // Only tags containing "postesver" or "comentarios" go on to the comments input.
                if (!(fragmento2!!.tag!!.contains("postesver")) && !(fragmento2!!.tag!!.contains("comentarios"))) return@setOnClickListener

                // The !! throws at once if the comments container is empty. The handlers above
                // fail later, at the cast.
                var  fragmentoeric2:Fragment=((context) as FragmentActivity).supportFragmentManager.findFragmentById(
                    R.id.comentariosfFragment
                )!!

                    // fragment_00 and fragmentoeric2 point to the same object, so both casts act
                    // on one ChatParaComentarios.
                    var fragment_00:Fragment = (fragmentoeric2)
                    (fragmentoeric2 as ChatParaComentarios).corFundo!!.visibility =
                        if (((fragment_00 as ChatParaComentarios).corFundo!!.visibility == View.VISIBLE)) View.GONE else View.VISIBLE
                    // The check reads the visibility after the flip, so viewsCores runs only when
                    // the panel opens.
                    if ((fragment_00 as ChatParaComentarios).corFundo!!.visibility == View.VISIBLE  ){
                        (fragmentoeric2 as ChatParaComentarios).viewsCores(0,1)
                        (fragmentoeric2 as ChatParaComentarios).corTexto!!.visibility=View.GONE
                    }


            }
            // Mirror of the background handler. Opening the text-colour panel calls
            // viewsCores(1,0), with the arguments swapped, and hides the background panel.
            corTexto!!.setOnClickListener { view: View? ->


                if (context.toString()!!.contains("ChatPublicoMqtt")) {
                    (context as ChatPublicoMqtt).corTexto!!.visibility =
                        if (((context as ChatPublicoMqtt).corTexto!!.visibility == View.VISIBLE)) View.GONE else View.VISIBLE;
                    // This block runs only when the text-colour panel has just been opened.
                    if ((context as ChatPublicoMqtt).corTexto!!.visibility == View.VISIBLE) {
                        (context as ChatPublicoMqtt).viewsCores(1,0)
                        (context as ChatPublicoMqtt).corFundo!!.visibility=View.GONE


                    }

                    return@setOnClickListener
                }

                if (context.toString()!!.contains("ChatPublicoMqtt") ) {
                    (context as ChatPublicoMqtt).corTexto!!.visibility =
                        if (((context as ChatPublicoMqtt).corTexto!!.visibility == View.VISIBLE)) View.GONE else View.VISIBLE;
                    if ((context as ChatPublicoMqtt).corTexto!!.visibility == View.VISIBLE) {
                        (context as ChatPublicoMqtt).viewsCores(1,0)
                        (context as ChatPublicoMqtt).corFundo!!.visibility=View.GONE
                    }

                    return@setOnClickListener
                }

                // The same guards as the background handler: no fragment or an exact "postes" tag
                // ends the click.
                if ((fragmento2 ==null)) return@setOnClickListener
                if ((fragmento2!!.tag == "postes")) return@setOnClickListener
                // The private-chat branch returns, so a tag containing both "mychatpri" and
                // "comentarios" is handled only as a private chat here.
                if(( fragmento2!!.tag!!.contains("mychatpri"))) {
                    (fragmento2 as PrivadoChatFrameLayout).corTexto!!.visibility =
                        if (((fragmento2 as PrivadoChatFrameLayout).corTexto!!.visibility == View.VISIBLE)) View.GONE else View.VISIBLE
                    if ((fragmento2 as PrivadoChatFrameLayout).corTexto!!.visibility == View.VISIBLE) {
                        (fragmento2 as PrivadoChatFrameLayout).viewsCores(1,0)
                        (fragmento2 as PrivadoChatFrameLayout).corFundo!!.visibility=View.GONE
                    }

                    return@setOnClickListener
                }


                // Only tags containing "postesver" or "comentarios" go on to the comments input.
                if (!(fragmento2!!.tag!!.contains("postesver")) && !(fragmento2!!.tag!!.contains("comentarios"))) return@setOnClickListener

                // The !! throws at once when the comments container is empty.
                var  fragmentoeric2:Fragment=((context) as FragmentActivity).supportFragmentManager.findFragmentById(
                    R.id.comentariosfFragment
                )!!

                // fragment_00 is the same object as fragmentoeric2.
                var fragment_00: Fragment = (fragmentoeric2)
                (fragmentoeric2 as ChatParaComentarios).corTexto!!.visibility =
                    if (((fragment_00 as ChatParaComentarios).corTexto!!.visibility == View.VISIBLE)) View.GONE else View.VISIBLE
                // The background panel is hidden only when the text-colour panel has just been
                // opened.
                if ((fragment_00 as ChatParaComentarios).corTexto!!.visibility == View.VISIBLE  ){
                    (fragmentoeric2 as ChatParaComentarios).viewsCores(1,0)
                    (fragmentoeric2 as ChatParaComentarios).corFundo!!.visibility=View.GONE

                }


            }

            // Forwards the click to the current surface's own takefotos view. callOnClick runs
            // that view's OnClickListener directly, with no press feedback. It does nothing if no
            // listener is attached.
            takefotos!!.setOnClickListener(View.OnClickListener {


                // For the public chat the activity's own button takes the click, and the fragment
                // lookup below is skipped.
                if (context.toString()!!.contains("ChatPublicoMqtt")) {
                    (context as ChatPublicoMqtt).takefotos!!.callOnClick()

                    return@OnClickListener
                }

                if (context.toString()!!.contains("ChatPublicoMqtt")  ) {
                    (context as ChatPublicoMqtt).takefotos!!.callOnClick()

                    return@OnClickListener
                }

                // This handler looks the fragment up fresh on each click, so it follows whatever
                // R.id.mqttchatFragment holds at that moment.
                val fragmento = ((context) as FragmentActivity).supportFragmentManager.findFragmentById(
                    R.id.mqttchatFragment
                )

                // An empty container ends the click quietly.
                if ((fragmento ==null)) return@OnClickListener
                if ((fragmento!!.tag == "postes")) return@OnClickListener

                // This branch does not return. A tag containing "mychatpri" together with
                // "postesver" or "comentarios" forwards the click to both the private chat and the
                // comments input.
                if (fragmento!!.tag!!.contains("mychatpri")){
                    ((fragmento as PrivadoChatFrameLayout).takefotos!!.callOnClick())
                }

                // Only tags containing "postesver" or "comentarios" go on to the comments input.
                if (!(fragmento!!.tag!!.contains("postesver")) && !(fragmento!!.tag!!.contains("comentarios"))) return@OnClickListener

                // The container must hold a ChatParaComentarios, or the cast on the next call
                // throws.
                val fragmentoeric2 = ((context) as FragmentActivity).supportFragmentManager.findFragmentById(
                    R.id.comentariosfFragment
                )

                (((fragmentoeric2 as ChatParaComentarios).takefotos!!.callOnClick()))

            })
            // Forwards the click to the current surface's takefotos2 view, with the same routing
            // as takefotos.
            takefotos2!!.setOnClickListener(View.OnClickListener {


                if (context.toString()!!.contains("ChatPublicoMqtt") ) {
                    (context as ChatPublicoMqtt).takefotos2!!.callOnClick()

                    return@OnClickListener
                }

                if (context.toString()!!.contains("ChatPublicoMqtt") ) {
                    (context as ChatPublicoMqtt).takefotos2!!.callOnClick()

                    return@OnClickListener
                }

                // The fragment is looked up fresh on each click.
                val fragmento = ((context) as FragmentActivity).supportFragmentManager.findFragmentById(
                    R.id.mqttchatFragment
                )

                if ((fragmento ==null)) return@OnClickListener
                if ((fragmento!!.tag == "postes")) return@OnClickListener
                // There is no return after this, so the comments check below still runs for a
                // "mychatpri" tag.
                if ( fragmento!!.tag!!.contains("mychatpri")){
                    ((fragmento as PrivadoChatFrameLayout).takefotos2!!.callOnClick())
                }

                if (!(fragmento!!.tag!!.contains("postesver")) && !(fragmento!!.tag!!.contains("comentarios"))) return@OnClickListener

                val fragmentoeric2 = ((context) as FragmentActivity).supportFragmentManager.findFragmentById(
                    R.id.comentariosfFragment
                )

                ((((fragmentoeric2 as ChatParaComentarios).takefotos2!!.callOnClick())))

            })

            // Forwards the click to the current surface's audios view. The fragment is looked up
            // fresh on each click, as for the photo buttons.
            audios!!.setOnClickListener(View.OnClickListener {


                if (context.toString()!!.contains("ChatPublicoMqtt")) {
                    (context as ChatPublicoMqtt).audios.callOnClick()

                    return@OnClickListener
                }

                if (context.toString()!!.contains("ChatPublicoMqtt")) {
                    (context as ChatPublicoMqtt).audios.callOnClick()

                    return@OnClickListener
                }

                val fragmento = ((context) as FragmentActivity).supportFragmentManager.findFragmentById(
                    R.id.mqttchatFragment
                )

                if ((fragmento ==null)) return@OnClickListener
                if ((fragmento!!.tag == "postes")) return@OnClickListener
                // There is no return after this, so a tag that also contains "comentarios"
                // forwards to both surfaces.
                if ( fragmento!!.tag!!.contains("mychatpri")){
                    ((fragmento as PrivadoChatFrameLayout).audios!!.callOnClick())
                }

                if (!(fragmento!!.tag!!.contains("postesver")) && !(fragmento!!.tag!!.contains("comentarios"))) return@OnClickListener

                val fragmentoeric2 = ((context) as FragmentActivity).supportFragmentManager.findFragmentById(
                    R.id.comentariosfFragment
                )

                ((((fragmentoeric2 as ChatParaComentarios).audios!!.callOnClick())))

            })

            // Forwards the click to the current surface's gravar view. Unlike the photo, audio and
            // video buttons, it uses the fragment captured at wiring time.
            gravar!!.setOnClickListener(View.OnClickListener {


                if (context.toString()!!.contains("ChatPublicoMqtt")) {
                    (context as ChatPublicoMqtt).gravar.callOnClick()

                    return@OnClickListener
                }

                if (context.toString()!!.contains("ChatPublicoMqtt")) {
                    (context as ChatPublicoMqtt).gravar.callOnClick()

                    return@OnClickListener
                }


                // This null test guards the captured reference, not a fresh lookup.
                if ((fragmento2 ==null)) return@OnClickListener
                if ((fragmento2!!.tag == "postes")) return@OnClickListener
                // There is no return after this, so the comments check below still runs.
                if ( fragmento2!!.tag!!.contains("mychatpri")){
                    ((fragmento2 as PrivadoChatFrameLayout).gravar!!.callOnClick())
                }

                if (!(fragmento2!!.tag!!.contains("postesver")) && !(fragmento2!!.tag!!.contains("comentarios"))) return@OnClickListener

                val fragmentoeric2 = ((context) as FragmentActivity).supportFragmentManager.findFragmentById(
                    R.id.comentariosfFragment
                )

                ((((fragmentoeric2 as ChatParaComentarios).gravar!!.callOnClick())))

            })


            // Forwards the click to the current surface's videos2 view, looking the fragment up
            // fresh on each click.
            videos2!!.setOnClickListener(View.OnClickListener {


                if (context.toString()!!.contains("ChatPublicoMqtt") ) {
                    (context as ChatPublicoMqtt).videos2.callOnClick()

                    return@OnClickListener
                }

                if (context.toString()!!.contains("ChatPublicoMqtt")) {
                    (context as ChatPublicoMqtt).videos2.callOnClick()

                    return@OnClickListener
                }

                val fragmento = ((context) as FragmentActivity).supportFragmentManager.findFragmentById(
                    R.id.mqttchatFragment
                )

                if ((fragmento ==null)) return@OnClickListener
                if ((fragmento!!.tag == "postes")) return@OnClickListener
                // There is no return after this, so a tag that also contains "postesver" or
                // "comentarios" reaches the comments input too.
                if ( fragmento!!.tag!!.contains("mychatpri")){
                    ((fragmento as PrivadoChatFrameLayout).videos2!!.callOnClick())
                }

                if (!(fragmento!!.tag!!.contains("postesver")) && !(fragmento!!.tag!!.contains("comentarios"))) return@OnClickListener

                val fragmentoeric2 = ((context) as FragmentActivity).supportFragmentManager.findFragmentById(
                    R.id.comentariosfFragment
                )

                ((((fragmentoeric2 as ChatParaComentarios).videos2!!.callOnClick())))

            })

        }
    }
}
