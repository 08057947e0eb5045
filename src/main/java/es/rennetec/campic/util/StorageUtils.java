/*
 * Reads and writes the app's files under a folder named after the app on external storage, most of
 * them in a subfolder named after the event preference, for which "Demo" is the default passed in.
 * A photo is scaled to cover a target size, cropped to it by trimBitmap and, when the
 * start-background preference is 3, overlaid by seleccionaMascara before being written as JPEG.
 * saveOriginalBitmap writes an unscaled copy in a chosen format instead. Templates are JSON files
 * in a shared templates folder, read and written through a Gson adapter that gets each file's
 * path. Questions, answers and addresses are text files in the event's questions folder. Failures
 * are printed and swallowed, so callers still get a path or a list.
 */
package es.rennetec.campic.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;

import com.google.gson.GsonBuilder;

import es.rennetec.campic.Application;
import es.rennetec.campic.R;
import es.rennetec.campic.model.Template;
import es.rennetec.campic.util.gson.TemplateTypeAdapter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;

public class StorageUtils
{
    /**
     * Decodes the file at its stored size with default options; BitmapFactory returns null when
     * the file is missing or can't be decoded.
     */
    public static Bitmap getBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();     
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes the photo as a JPEG of exactly parWidth x parHeight, named by the current time in
     * milliseconds, and returns its path. The path is built before writing and returned even when
     * a step inside the try fails, so a returned path doesn't prove the file exists. camara picks
     * which edge trimBitmap keeps, and rotacion picks the mask.
     */
    public static String saveBitmap(Bitmap bitmap, String insideDir,
    		int parWidth, int parHeight, int camara, int rotacion)
    {   
    	String event = SharedPreferencesUtils.getString(
                R.string.configuration_preferences_key,
                R.string.configuration_event_name_preference,
                "Demo");
        
        // The event name becomes a folder level between the app folder and insideDir.
        File dir = new File(Environment.getExternalStorageDirectory()
        		.toString().concat("/").concat(
        		Application.getContext().getString(R.string.app_name)).concat(
				"/").concat(event).concat("/").concat(insideDir));
        // mkdirs creates any missing parents and its result is ignored; if the folder can't be
        // made, opening the stream below throws and the catch handles it.
        dir.mkdirs();
        String photoFilename = "FOTO-".concat(String.valueOf(System.currentTimeMillis()))
                .concat(".jpg");
        File file = new File(dir, photoFilename);
        
        FileOutputStream fOut;
        String filename = file.getAbsolutePath();

        try {
            fOut = new FileOutputStream(file);
            // Both aspects are width over height, so each keeps its orientation. For example,
            // 1600x1200 gives 1.333 and 1200x1600 gives 0.75.
            float finalAspect = (float) bitmap.getWidth()/bitmap.getHeight();
        	float parAspect = (float) parWidth/parHeight;
        		
        	int ancho, alto;
        	// The side that needs the larger scale is pinned to the target and the other is scaled
        	// in proportion, so the result covers the target in any orientation, square included.
        	// Example: target 1200x1800, bitmap 1200x1600 gives 1350x1800. A bitmap of 900x1600
        	// gives 1200x2133. Equal aspects give exactly parWidth x parHeight. The cast
        	// truncates.
        	if (finalAspect <= parAspect)
        		ancho = parWidth;
        	else
        		ancho = (int) ((float) (bitmap.getWidth() * parHeight)/bitmap.getHeight());

        	if (finalAspect >= parAspect)
        		alto = parHeight;
        	else
        		alto = (int) ((float) (bitmap.getHeight() * parWidth)/bitmap.getWidth());
        	
            // The scaled size covers the target on both sides, as the example above shows, so
            // trimBitmap can crop it without leaving gaps. Filtering is turned off.
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, ancho, alto, false);
            
            resizedBitmap = trimBitmap( resizedBitmap, parWidth, parHeight, camara );

            int mascaras = SharedPreferencesUtils.getInt(
                    R.string.configuration_preferences_key,
                    R.string.configuration_start_background_preference,
                    Constants.DEFAULT_START_BACKGROUND);

            // Only the value 3 applies a mask; any other value keeps the photo as cropped.
            if (mascaras == 3) {
            	resizedBitmap = seleccionaMascara( resizedBitmap, rotacion );
            }
            
            // JPEG at quality 90.
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            
            fOut.flush();
            fOut.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return filename;
    }
    
    /**
     * Draws the mask in place on the given bitmap and returns that same object. Canvas needs a
     * mutable bitmap, and the one from trimBitmap is mutable because createBitmap with a size and
     * config returns a mutable bitmap. The bitmap comes back unchanged when the user is "Demo" or
     * plantillas isn't 1.
     */
    public static Bitmap seleccionaMascara( Bitmap resizedBitmap, int rotacion ) {
    	
    	String usuario = SharedPreferencesUtils.getString(
                R.string.configuration_preferences_key, 
                R.string.configuration_usuario_name_preference, 
                "Demo");
    	
    	// "Demo" is also the default, so a mask is drawn only once a different user name is set.
    	if(usuario.equals("Demo")){
    		return resizedBitmap;
        }
    	
    	Canvas canvas = new Canvas(resizedBitmap);
    	
        // Masks are drawn only when this is exactly 1; the default of 0 skips them.
        int plantillas = SharedPreferencesUtils.getInt(
                R.string.configuration_preferences_key,
                R.string.configuration_plantillas,
                0);
        
        if(plantillas == 1){
	        // Rotations 0 and 2 take the vertical mask and every other value takes the horizontal
	        // one. The mask is drawn unscaled at the top-left corner, so it must match the photo
	        // size. A mask that is unset or can't be read is left out.
	        if(rotacion != 0 && rotacion != 2){
	        	String plantillaH = SharedPreferencesUtils.getString( 
		                R.string.configuration_preferences_key, 
		                R.string.configuration_plantillaH, 
		                "");
	        	Bitmap mask = BitmapFactory.decodeFile(plantillaH);
	        	if (mask != null)
	        		canvas.drawBitmap(mask, 0, 0, null);
	        }else{
	        	String plantillaV = SharedPreferencesUtils.getString( 
		                R.string.configuration_preferences_key, 
		                R.string.configuration_plantillaV, 
		                "");
	        	Bitmap mask = BitmapFactory.decodeFile(plantillaV);
	        	if (mask != null)
	        		canvas.drawBitmap(mask, 0, 0, null);
	        }
        }
        return resizedBitmap;
    }

    /**
     * Writes the bitmap at its own size in the given format at quality 90, a value that PNG
     * ignores. For "frames" the file goes into a folder shared by all events, beside the event
     * folders, with a FRAME- prefix. Any other insideDir goes under the event with a PHOTO-
     * prefix. The extension is the format's enum name in lower case, so JPEG gives ".jpeg". The
     * path is returned whether or not the write succeeded.
     */
    public static String saveOriginalBitmap(Bitmap bitmap, String insideDir, Bitmap.CompressFormat format)
    {
    	String event = SharedPreferencesUtils.getString(
                R.string.configuration_preferences_key,
                R.string.configuration_event_name_preference,
                "Demo");
    	
    	String photoFilename;
    	File dir;
    	if ("frames".equals(insideDir)) {
    		dir = new File(Environment.getExternalStorageDirectory()
            		.toString().concat("/").concat(
            		Application.getContext().getString(R.string.app_name)).concat(
    				"/").concat(insideDir));
    		photoFilename = "FRAME-".concat(String.valueOf(System.currentTimeMillis()))
                .concat(".".concat(format.toString().toLowerCase()));
    	} else {
    		dir = new File(Environment.getExternalStorageDirectory()
            		.toString().concat("/").concat(
            		Application.getContext().getString(R.string.app_name)).concat(
    				"/").concat(event).concat("/").concat(insideDir));
    		photoFilename = "PHOTO-".concat(String.valueOf(System.currentTimeMillis()))
                .concat(".".concat(format.toString().toLowerCase()));
    	}
        dir.mkdirs();
        File file = new File(dir, photoFilename);
        
        FileOutputStream fOut;
        
        String filename = file.getAbsolutePath();
        try {
            fOut = new FileOutputStream(file);

            Bitmap resizedBitmap = Bitmap.createScaledBitmap(
            		bitmap, 
            		bitmap.getWidth(), 
            		bitmap.getHeight(),
            		false
            		);
            
            resizedBitmap.compress(format, 90, fOut);
            
            fOut.flush();
            fOut.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return filename;
    }

    /**
     * Crops the scaled photo onto a new parWidth x parHeight bitmap. With camara 1 the photo is
     * shifted left by its surplus width, which keeps its right edge: a 1350-wide photo cropped to
     * 1200 is drawn at x = -150, dropping its leftmost 150 pixels. Any other camara keeps the
     * top-left corner. Surplus height is cut from the bottom in both branches, since y is 0.
     */
    private static Bitmap trimBitmap( Bitmap resizedBitmap, int parWidth, int parHeight, int camara ) {
        Bitmap trimBitmap = Bitmap.createBitmap(parWidth, parHeight, Constants.BITMAP_CONFIG);

        Canvas canvas = new Canvas(trimBitmap);
        if (camara == 1) {
            canvas.drawBitmap(resizedBitmap, -(resizedBitmap.getWidth() - parWidth),
                    0, null);
        } else {
        	canvas.drawBitmap(resizedBitmap, 0, 0, null);
        }
        
        return trimBitmap;
    }

    /**
     * Parses every file in the templates folder as JSON. If listFiles returns null, the loop
     * throws and the catch returns an empty list. A file that fails to parse is skipped, and the
     * loop goes on with the next.
     */
    public static ArrayList<Template> getTemplates() {
        ArrayList<Template> jsons = new ArrayList<Template>();

        File dir = new File(Environment.getExternalStorageDirectory()
        		.toString().concat("/").concat(
        		Application.getContext().getString(R.string.app_name)).concat(
				"/").concat("templates"));
        // The folder is created first, so on a first run an empty folder is listed rather than a
        // missing one.
        dir.mkdirs();
        
        File[] files = dir.listFiles();   
        GsonBuilder gb = new GsonBuilder();
        try {
            for (File json : files)
            {
                // Each file's own path is handed to the adapter before that file is parsed, and
                // gb.create below builds a new Gson with it.
                gb.registerTypeAdapter(Template.class, new TemplateTypeAdapter(
                        json.getAbsolutePath()));
                FileInputStream stream = new FileInputStream(json);
                try {
                    FileChannel fc = stream.getChannel();
                    // The whole file is memory-mapped and decoded with the platform default
                    // charset, which is UTF-8 on Android.
                    MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                    String jsonString = Charset.defaultCharset().decode(bb).toString();
                    Template template = gb.create().fromJson(jsonString, Template.class);
                    jsons.add(template);
                } catch (Exception e) {
                    e.printStackTrace();
                }  finally {
                    // Runs whether or not parsing succeeded. An error opening the stream is
                    // outside this try, so it ends the whole loop through the outer catch, and
                    // templates already read are returned.
                    stream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsons;
    }
    
    /**
     * Same scan as getTemplates, keeping only templates whose fotoGif equals the current mode
     * preference and whose photosOrientation equals the argument. A file that fails to parse or
     * lacks a field is skipped, and the scan goes on.
     */
    public static ArrayList<Template> getOrientedTemplates(String orientation) {
        ArrayList<Template> jsons = new ArrayList<Template>();

        File dir = new File(Environment.getExternalStorageDirectory()
        		.toString().concat("/").concat(
        		Application.getContext().getString(R.string.app_name)).concat(
				"/").concat("templates"));
        dir.mkdirs();
        
        File[] files = dir.listFiles();   
        GsonBuilder gb = new GsonBuilder();
        try {
            for (File json : files)
            {
                gb.registerTypeAdapter(Template.class, new TemplateTypeAdapter(
                        json.getAbsolutePath()));
                FileInputStream stream = new FileInputStream(json);
                try {
                    FileChannel fc = stream.getChannel();
                    MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                    String jsonString = Charset.defaultCharset().decode(bb).toString();
                    Template template = gb.create().fromJson(jsonString, Template.class);
                    // Read again for each file; "foto" is the default passed in.
                    String event_type = SharedPreferencesUtils.getString(
                            R.string.configuration_preferences_key,
                            R.string.configuration_fotogif_preference,
                            "foto");
                    if (template.getFotoGif().equals(event_type) &&
                        template.getPhotosOrientation().equals(orientation))
                    	jsons.add(template);
                } catch (Exception e) {
                    e.printStackTrace();
                }  finally {
                    stream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsons;
    }
    
    /**
     * Serializes the template into a new TEMPLATE-<millis>.json file in the shared templates
     * folder, followed by a line separator, so each call adds a file rather than updating one. The
     * adapter gets the new file's path before serializing. The bytes use the platform default
     * charset. IO errors are printed and the call returns normally.
     */
    public static void saveTemplate(Template template)
    {
        try
        {           
        	File dir = new File(Environment.getExternalStorageDirectory()
            		.toString().concat("/").concat(
            		Application.getContext().getString(R.string.app_name)).concat(
    				"/").concat("templates"));
        	dir.mkdirs();
            String json_filename = "TEMPLATE-".concat(String.valueOf(System.currentTimeMillis()))
                    .concat(".json");
            File json = new File(dir, json_filename);
            if (!json.exists())
                json.createNewFile();

            GsonBuilder gb = new GsonBuilder();
            gb.registerTypeAdapter(Template.class, new TemplateTypeAdapter(json.getAbsolutePath()));
            String jsonStream = gb.create().toJson(template);
            FileOutputStream fOut = new FileOutputStream(json, false);
            jsonStream += System.getProperty("line.separator");
            fOut.write(jsonStream.getBytes());
            fOut.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Deletes the files at each template's getPath and getFramePath when they are set. Results of
     * delete are ignored, so a file that is already gone causes no error. The Template objects and
     * the list are left as they are.
     */
    public static void removeTemplates(ArrayList<Template> templates) {
    	for (Template template : templates)
        {
            if (template.getPath() != null) {
                File file = new File(template.getPath());
                file.delete();
            }
            if(template.getFramePath() != null){
                File file = new File(template.getFramePath());
                file.delete();
            }
        }
    }
    
    /**
     * Reads the event's questions.txt as one question per line and drops empty lines; lines
     * holding only spaces are kept. A missing file is printed and gives an empty list.
     */
    public static ArrayList<String> getQuestions() {
        ArrayList<String> questions = new ArrayList<String>();
        
        String event = SharedPreferencesUtils.getString(
                R.string.configuration_preferences_key,
                R.string.configuration_event_name_preference,
                "Demo");

        File questionsFile = new File(Environment.getExternalStorageDirectory()
        		.toString().concat("/").concat(
        		Application.getContext().getString(R.string.app_name)).concat(
				"/").concat(event).concat("/").concat("questions").concat("/").concat("questions.txt"));
        
        BufferedReader bufReader = null;
        try {
            bufReader = new BufferedReader(new FileReader(questionsFile));
            String line = null;
            
            while((line=bufReader.readLine()) != null)
            {
                if (!line.isEmpty()) {
                    questions.add(line);
                }
            }
            bufReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return questions;
    }


    /**
     * Replaces questions.txt with one question per line. The extra line separator after the loop
     * leaves an empty last line, which getQuestions drops, so reading back gives the same list,
     * apart from any empty questions or questions that contain line breaks.
     */
    public static void saveQuestions(ArrayList<String> questions)
    {
        try
        {
        	String event = SharedPreferencesUtils.getString(
                    R.string.configuration_preferences_key,
                    R.string.configuration_event_name_preference,
                    "Demo");
        	File dir = new File(Environment.getExternalStorageDirectory()
            		.toString().concat("/").concat(
            		Application.getContext().getString(R.string.app_name)).concat(
    				"/").concat(event).concat("/").concat("questions"));
        	dir.mkdirs();
        	File questions_text = new File(dir, "questions.txt");
        	if (!questions_text.exists())
        		questions_text.createNewFile();
        	
        	String text = "";
        	for (String q : questions)
        		text = text.concat(q).concat("\n");
        	
        	FileOutputStream fOut = new FileOutputStream(questions_text, false);
        	text += System.getProperty("line.separator");
        	fOut.write(text.getBytes());
        	fOut.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Appends the answer bytes as given, with no separator added, so each answer must carry its
     * own line break or delimiter. The folder follows the event, but the file name is
     * answers-Demo.csv for every event.
     */
    public static void saveAnswer(String answer)
    {
        try
        {
        	String event = SharedPreferencesUtils.getString(
                    R.string.configuration_preferences_key,
                    R.string.configuration_event_name_preference,
                    "Demo");
        	
        	File dir = new File(Environment.getExternalStorageDirectory()
            		.toString().concat("/").concat(
            		Application.getContext().getString(R.string.app_name)).concat(
    				"/").concat(event).concat("/").concat("questions"));
        	dir.mkdirs();
        	
        	String answerfile_name = "answers-".concat("Demo").concat(".csv");

        	File answerfile = new File(dir, answerfile_name);
            if (!answerfile.exists())
            	answerfile.createNewFile();
            
            // true opens the file in append mode, so earlier answers are kept.
            FileOutputStream fOut = new FileOutputStream(answerfile, true);
            fOut.write(answer.getBytes());
            fOut.close();

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }           
    }
    
    /**
     * Works like saveAnswer but appends the address to Correos-Demo.csv in the same folder, again
     * with no separator added.
     */
    public static void saveDirCorreo(String direccion)
    {
        try
        {
        	String event = SharedPreferencesUtils.getString(
                    R.string.configuration_preferences_key,
                    R.string.configuration_event_name_preference,
                    "Demo");
        	
        	File dir = new File(Environment.getExternalStorageDirectory()
            		.toString().concat("/").concat(
            		Application.getContext().getString(R.string.app_name)).concat(
    				"/").concat(event).concat("/").concat("questions"));
        	dir.mkdirs();
        	
        	String answerfile_name = "Correos-".concat("Demo").concat(".csv");

        	File answerfile = new File(dir, answerfile_name);
            if (!answerfile.exists())
            	answerfile.createNewFile();
            
            FileOutputStream fOut = new FileOutputStream(answerfile, true);
            fOut.write(direccion.getBytes());
            fOut.close();

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }           
    }
}
