/*
 * Builds, fills and shows two shared ExoPlayer instances kept in Variaveis: usPlayer, shown in the
 * main activity's myExoplayPrinc view, and player, shown in the view with id video_view2. Most
 * methods create their player only if it is null, clear its queue, and fill it from one source: a
 * MusicasPlay helper, a DBHandler table ("audios" or "videos"), or a JSON array fetched with
 * Volley. They then attach the player to a view and prepare it. The players live in Variaveis, so
 * they outlive this object, and each call replaces the queue of whatever is playing. The context
 * must be an Activity, and several methods cast it to PrinciapalActivityInicio.
 */
package com.peltefen.chatanimesfans

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.peltefen.chatanimesfans.aasqllite.DBHandler
import com.peltefen.chatanimesfans.abretro.MusicasPlay
import com.peltefen.chatanimesfans.models.ModelPosts
import com.peltefen.chatanimesfans.models.OnlinesLista
import java.io.File
import org.json.JSONArray

/**
 * Holds no player itself; its only per-instance state is the item count used by the remote request
 * and parsing.
 */
class MyExoplayer2 {


    fun pegarMusicas2(
        context: Context
    ) {





       // Built only when null, so later calls reuse the same usPlayer and any view already bound
       // to it.
       if(Variaveis.usPlayer==null) {

           Variaveis.usPlayer = SimpleExoPlayer.Builder(context).build();



       }

        // The old queue is cleared before MusicasPlay.listOfMusicas(context) is called, so the
        // previous list does not stay ahead of it.
        Variaveis.usPlayer!!.clearMediaItems()
        MusicasPlay.listOfMusicas(context);
        (context as PrinciapalActivityInicio).exoplayPrinc!!.visibility=View.VISIBLE;
        // The cast on the line above smart-casts context, which is how these calls reach
        // myExoplayPrinc. The height is 200 px in the music loaders and 500 in the video loaders.
        context.myExoplayPrinc!!.getLayoutParams().height=200;
        context.myExoplayPrinc!!.setUseController(true);
        // 1000000 ms is about 16.7 minutes, so the controls stay on screen for most of a session.
        context.myExoplayPrinc!!.setControllerShowTimeoutMs(1000000);
        context.myExoplayPrinc!!.player = Variaveis.usPlayer
        Variaveis.usPlayer!!.playWhenReady=true;
        Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_ALL
        // Because playWhenReady is already true, playback starts by itself once preparing
        // finishes.
        Variaveis.usPlayer!!.prepare()


    }


    /**
     * Rebinds an existing player to video_view2 without touching its queue; when player is null it
     * does nothing.
     */
    fun playerPegar(
        context: Context
    )
    {

        if(Variaveis.player!=null)
        {
            // If the current activity has no video_view2, findViewById gives null and the elvis
            // returns.
            val exoPlayerView: PlayerView = (context as Activity).findViewById(R.id.video_view2)
                ?: return
            exoPlayerView.player=Variaveis.player

        }  else
        {

            return

        }

    }





    fun pegarMusicasFavoritas(
        context: Context
    ) {


        if(Variaveis.usPlayer==null) {

            Variaveis.usPlayer = SimpleExoPlayer.Builder(context).build();



        }



      Variaveis.usPlayer!!.clearMediaItems()



        // Favourites come from the "audios" table; each row's usuario field holds a path or URL.
        val dbHandler= DBHandler(context,"audios")

        var onlines: List<OnlinesLista>
        // The !! throws if recuperarDados returns null.
        onlines=dbHandler.recuperarDados()!!


            // With an empty list, ultimoIndice is -1 and 0..-1 is empty, so the view is still
            // shown and the player is prepared with no items.
            val ultimoIndice= onlines.size -1
            for (j in 0..ultimoIndice){

                var url:String = onlines[j].usuario!!

                // Local paths are turned into file:// URIs
                if(!url.contains("http")){

                    val uri=Uri .fromFile(File (url))
                    url = uri.toString()


                }

                val mediaItem = MediaItem.fromUri(url)


             // Items are appended in row order, and repeat-all later loops over that order.
             Variaveis.usPlayer!!.addMediaItem(mediaItem)

            }





        (context as PrinciapalActivityInicio).exoplayPrinc!!.visibility=View.VISIBLE;

        context.myExoplayPrinc!!.getLayoutParams().height=200;
        context.myExoplayPrinc!!.setUseController(true);
        context.myExoplayPrinc!!.setControllerShowTimeoutMs(1000000);
        context.myExoplayPrinc!!.player = Variaveis.usPlayer
        Variaveis.usPlayer!!.playWhenReady=true;
        Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_ALL
        Variaveis.usPlayer!!.prepare()


    }

    /**
     * Same loading steps as pegarMusicasFavoritas, but it drives Variaveis.player and video_view2
     * instead of usPlayer and myExoplayPrinc.
     */
    fun pegarMusicasFavarito2(
        context: Context
    ) {


        if(Variaveis.player==null) {
            Variaveis.player = SimpleExoPlayer.Builder(context).build();


        }


        Variaveis.player!!.clearMediaItems()



        val dbHandler= DBHandler(context,"audios")

        var onlines: List<OnlinesLista>
        onlines=dbHandler.recuperarDados()!!


        val ultimoIndice= onlines.size -1
        for (j in 0..ultimoIndice){

           var url = onlines[j].usuario!!

                if(!url.contains("http")){


                    val uri=Uri .fromFile(File (url))
                    url = uri.toString()

                }



            val mediaItem = MediaItem.fromUri(url)


            Variaveis.player!!.addMediaItem(mediaItem)

        }




        // There is no elvis here, so unlike playerPegar, a missing video_view2 throws when the
        // null is assigned to a non-null PlayerView.
        val exoPlayerView: PlayerView = (context as Activity).findViewById(R.id.video_view2)



        exoPlayerView.getLayoutParams().height=200
        exoPlayerView.setUseController(true);
        exoPlayerView.setControllerShowTimeoutMs(1000000);
        exoPlayerView.player=Variaveis.player
        Variaveis.player!!.playWhenReady=true;
        Variaveis.player!!.repeatMode = Player.REPEAT_MODE_ALL
        Variaveis.player!!.prepare()


    }

    fun pegarMusicas3(
        context: Context
    ) {

        if(Variaveis.player==null) {
            Variaveis.player = SimpleExoPlayer.Builder(context).build();


        }

        Variaveis.player!!.clearMediaItems()
        // Same sequence as pegarMusicas2, but on player and with MusicasPlay.listOfMusicas2.
        MusicasPlay.listOfMusicas2(context);

        val exoPlayerView: PlayerView = (context as Activity).findViewById(R.id.video_view2)
        exoPlayerView.getLayoutParams().height=200;
        exoPlayerView.setUseController(true);
        exoPlayerView.setControllerShowTimeoutMs(1000000);

        exoPlayerView.player=Variaveis.player

        Variaveis.player!!.playWhenReady=true;
        Variaveis.player!!.repeatMode = Player.REPEAT_MODE_ALL
        Variaveis.player!!.prepare()


    }




    fun pegarVideos(
        context: Context
    ) {

        if(Variaveis.usPlayer==null) {

            Variaveis.usPlayer = SimpleExoPlayer.Builder(context).build();



        }


        Variaveis.usPlayer!!.clearMediaItems()
        MusicasPlay.listOfVideos(context);
        (context as PrinciapalActivityInicio).exoplayPrinc!!.visibility=View.VISIBLE;
        // No controller timeout is set here, so the PlayerView default applies.
        context.myExoplayPrinc!!.getLayoutParams().height=500;
        context.myExoplayPrinc!!.setUseController(true);
        context.myExoplayPrinc!!.player = Variaveis.usPlayer
        Variaveis.usPlayer!!.playWhenReady=true;
        Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_ALL
        Variaveis.usPlayer!!.prepare()


    }

    fun pegarVideosFavoritos(
        context: Context
    ) {


        if(Variaveis.usPlayer==null) {

            Variaveis.usPlayer = SimpleExoPlayer.Builder(context).build();



        }



        Variaveis.usPlayer!!.clearMediaItems()



        val dbHandler= DBHandler(context,"videos")

        var onlines: List<OnlinesLista>
        onlines=dbHandler.recuperarDados()!!


        val ultimoIndice= onlines.size -1
        for (j in 0..ultimoIndice){

            var url:String = onlines[j].usuario!!

            if(!url.contains("http")){

                val uri=Uri .fromFile(File (url))
                url = uri.toString()


            }

            val mediaItem = MediaItem.fromUri(url)


            Variaveis.usPlayer!!.addMediaItem(mediaItem)

        }




        (context as PrinciapalActivityInicio).exoplayPrinc!!.visibility=View.VISIBLE
        context.myExoplayPrinc!!.getLayoutParams().height=500;
        context.myExoplayPrinc!!.setUseController(true);
        context.myExoplayPrinc!!.player = Variaveis.usPlayer
        Variaveis.usPlayer!!.playWhenReady=true;
        Variaveis.usPlayer!!.repeatMode = Player.REPEAT_MODE_ALL
        Variaveis.usPlayer!!.prepare()


    }




    private val musicasListar = JSONArray()

  /**
   * 500 is both appended to LINK22 as the request count and used as the loop bound in rodar25.
   */
  private  var contarPosts2:Int?=500

    companion object{




        /**
         * 90 * 1024 * 1024 = 94371840 bytes.
         */
        var exoPlayerCacheSize = (90 * 1024 * 1024).toLong()

        var simpleCache: SimpleCache? = null

    }








    fun pegarMusicas(
        context: Context
    ) {

       // When player already exists, the method only rebinds it and makes no request, so the
       // remote list is fetched once per player lifetime.
       if(Variaveis.player!=null){

           val exoPlayerView: PlayerView = (context as Activity).findViewById(R.id.video_view2) ?: return
           exoPlayerView.player=Variaveis.player
           return

       }


        // For example, LINK22 followed by "500".
        val url = LINK22+contarPosts2

        val fila = Volley.newRequestQueue(context)

        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET, url, null,
            { response ->

                Log.e("LALALALA27",response.toString())
                Log.e("LALALALA27",response.length().toString())

                val toJson = response.toString()
                // Volley delivers this on the main thread; the array is turned into a string and
                // parsed again in rodar25.
                rodar25(toJson,context)




            },
            { error: VolleyError ->
            Log.e("LALALALA26",error.toString())
            // On failure, the player is neither created nor changed.
            Toast.makeText(context, "ERROR INTERNET!!!", Toast.LENGTH_LONG).show()

            }
        )




        // Each attempt gets a 10000 ms timeout, with Volley's default retry count and backoff.
        jsonArrayRequest.retryPolicy = DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        fila.add(jsonArrayRequest)



    }






    fun rodar25(dados:String,context: Context) {


        if(Variaveis.player==null){


            Variaveis.player = SimpleExoPlayer.Builder(context).build();

        }


        val jsonArray = JSONArray(dados)
        Variaveis.player!!.clearMediaItems()

        Log.e("AVER",jsonArray.toString())
       // The loop always runs 500 times. If the response has 120 items, getJSONObject throws for p
       // = 120..499, and the catch skips each of those.
       for (p in 0 until contarPosts2!!) {
            try {

                // optString returns "" when "audio" is absent, so such items fail the check below
                // and are skipped.
                val arquirvos = jsonArray.getJSONObject(p).optString("audio")
                // Only audio hosted on the app's own server is queued
                if(arquirvos.contains("media.example")){
                    val model = ModelPosts()
                    model.setFoto(jsonArray.getJSONObject(p).optString("foto"))
                    // toInt throws on a non-numeric id, and the catch then drops that item.
                    model.setId(jsonArray.getJSONObject(p).optString("id").toInt())
                    model.setAudio(jsonArray.getJSONObject(p).optString("audio"))
                    val mediaItem = MediaItem.fromUri(model.audio!!)


                    Variaveis.player!!.addMediaItem(mediaItem)

                }


            } catch (_: Exception) {}
        }

        // If the view is missing, the method returns after the queue is filled but before prepare,
        // so the player stays unprepared.
        val exoPlayerView: PlayerView = (context as Activity).findViewById(R.id.video_view2) ?: return
        exoPlayerView.player=Variaveis.player


        // Unlike the other loaders, this one does not set repeat mode; play() sets playWhenReady.
        Variaveis.player!!.prepare()
        Variaveis.player!!.play()

    }




}
