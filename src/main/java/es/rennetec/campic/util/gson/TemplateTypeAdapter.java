/*
 * Converts a Template to a JSON object and back using Gson's streaming reader and writer. Both
 * directions use the same fixed key names, and read picks each value through a switch on those
 * names. Photos are nested as objects holding x, y, width and height, and pathGif is written as an
 * array of strings. The path given to the constructor never appears in the JSON: read stamps it
 * onto every Template it builds, so all templates read by one adapter share that path.
 */
package es.rennetec.campic.util.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import es.rennetec.campic.model.Photo;
import es.rennetec.campic.model.Template;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Conversor de {@link es.rennetec.campic.model.Template} a JSON y viceversa.
 *
 * Esta clase facilita la conversión de los objetos de tipo {@link es.rennetec.campic.model.Template}
 * a JSON y viceversa. También contamos con el atributo path, que se asigna a cada
 * plantilla leída.
 *
 * <ul>
 * <li> Conversor de objeto a JSON.
 * <li> Conversor de JSON a objeto.
 * </ul>
 *
 * @see    es.rennetec.campic.model.Template
 */

public class TemplateTypeAdapter extends TypeAdapter<Template> {

    /**
     * Ruta destino de conversor.
     */
    private String path;

    /**
     * Constructor de la clase {@linkplain TemplateTypeAdapter TemplateTypeAdapter}
     *
     * @param path Ruta destino de conversor.
     */
    public TemplateTypeAdapter(String path){
        // Used only by read; write ignores it.
        this.path = path;
    }

    @Override
    public void write(JsonWriter out, Template valor) throws IOException {
        // A null template makes this method write nothing.
        if(valor!=null) {
            out.beginObject();
            out.name("width").value(valor.getWidth());
            out.name("height").value(valor.getHeight());
            out.name("fotoGif").value(valor.getFotoGif());
            out.name("orientation").value(valor.getOrientation());
            out.name("photos_orientation").value(valor.getPhotosOrientation());
            out.name("frame_path").value(valor.getFramePath());
            // The key is written only for a non-empty list, so read treats an empty list the same
            // as null: the field is absent and keeps the Template's default.
            if(valor.getPathGif() != null && !valor.getPathGif().isEmpty()){
                out.name("pathGif");
                out.beginArray();
                for (String p : valor.getPathGif()){
                    out.value(p);
                }
                out.endArray();
            }
            // The same rule as pathGif applies, so a template with no photos has no photos key.
            if(valor.getPhotos() != null && !valor.getPhotos().isEmpty()){
                out.name("photos");
                out.beginArray();
                for(Photo photo: valor.getPhotos()){
                // Each photo is written as its own object holding only its four integer values.
                out.beginObject();
                out.name("x").value(photo.getX());
                out.name("y").value(photo.getY());
                out.name("width").value(photo.getWidth());
                out.name("height").value(photo.getHeight());
                out.endObject();
                }
                out.endArray();
            }
            out.endObject();
        }
    }

    @Override
    public Template read(JsonReader in) throws IOException{
        Template item = new Template();
        // The path is set before parsing, so even an empty JSON object returns a Template carrying
        // it.
        item.setPath(path);
        in.beginObject();
        while (in.hasNext()) {
            // Keys must match exactly. An unknown key falls to default and its value is skipped,
            // while a missing key leaves the Template's default.
            switch (in.nextName()) {
                case "width":
                    // nextInt throws when the value is not a whole number that fits in an int; for
                    // example, 1.5 fails.
                    item.setWidth(in.nextInt());
                    break;
                case "height":
                    item.setHeight(in.nextInt());
                    break;
                case "fotoGif":
                    item.setFotoGif(in.nextString());
                    break;
                case "orientation":
                    item.setOrientation(in.nextString());
                    break;
                case "photos_orientation":
                    item.setPhotosOrientation(in.nextString());
                    break;
                case "frame_path":
                    item.setFramePath(in.nextString());
                    break;
                case "pathGif":
                    // A fresh list is built each time, so if pathGif appears twice, the later
                    // array replaces the earlier one.
                    ArrayList<String> mipathGif = new ArrayList<>();
                    in.beginArray();
                    while (in.hasNext()) {
                        mipathGif.add(in.nextString());
                    }
                    item.setPathGif(mipathGif);
                    in.endArray();
                    break;
                case "photos":
                    ArrayList<Photo> photos = new ArrayList<>();
                    Photo photo;
                    in.beginArray();
                    while (in.hasNext()) {
                        // Each element gets its own Photo, and any coordinate missing from it
                        // keeps the Photo default.
                        photo = new Photo();
                        in.beginObject();
                        while (in.hasNext()) {
                            switch (in.nextName()) {
                                case "x":
                                    photo.setX(in.nextInt());
                                    break;
                                case "y":
                                    photo.setY(in.nextInt());
                                    break;
                                case "width":
                                    photo.setWidth(in.nextInt());
                                    break;
                                case "height":
                                    photo.setHeight(in.nextInt());
                                    break;
                                default:
                                    // Unknown keys inside a photo are skipped whole, even when
                                    // their value is a nested object or array.
                                    in.skipValue();
                                    break;
                            }
                        }
                        in.endObject();
                        photos.add(photo);
                    }
                    in.endArray();
                    item.setPhotos(photos);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }

        // This consumes the closing brace, leaving the reader just past this template so the
        // caller can continue, such as with the next element of an enclosing array.
        in.endObject();

        return item;
    }
}
