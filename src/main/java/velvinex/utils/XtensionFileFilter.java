package velvinex.utils;

import java.io.File;
import java.io.FileFilter;

/**
 * Filtro generico de archivos por extension y nombre
 *
 */
public class XtensionFileFilter implements FileFilter {
    String extension = null;
    String namePattern = null;
    /**
     * Filtra por extension
     *
     * @param extension La extension asociada al tipo de archivo ej. ".jbs"
     */
    public XtensionFileFilter(String extension) {
      this.extension = extension;
      if (this.extension.equals(""))
          this.extension = ".";
    }
    /**
     * Filtra par extension y nombre ...
     *
     * @param extension La extension asociada al tipo de archivo ej. ".jbs" null para no usar
     * @param namePattern Un nombre o patron de nombre ej. archivoA o archivo% null para no usar
     */
    public XtensionFileFilter(String extension, String namePattern) {
      this.extension = extension;
      if (this.extension!=null && this.extension.equals(""))
          this.extension = ".";

      if (namePattern != null && namePattern.trim().length()!=0)
        this.namePattern = namePattern;
    }
    
    /**
     * Aceptacion de archivos
     *
     * @param f Al objeto File disco
     * @return True si acepta
     */
    public boolean accept(File f) {
        if (f.isDirectory()) {
          return false;
        }
        String s = f.getName();
        String ext = "."+StringUtils.getFileExtension(s);

        if ((extension!=null) && (!ext.equalsIgnoreCase(extension)))
          return false;

        if (namePattern ==null)
          return true;

        return StringUtils.isLike(StringUtils.getFileNameWithoutExtension(s).toLowerCase(), namePattern.toLowerCase(), '%','_');
    }

}
