/*
 * Part of the stand-in for the app's HTTP backend (see StubServer): makes the menu icons (PNG) and the
 * update package (APK) that the backend's answers point at.
 */
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

class Content {
    /** A 64x64 icon whose hue comes from its name; names ending in "_on" (active tab icons) are brighter. */
    static byte[] icon(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        boolean active = name.endsWith("_on");
        float hue = Math.abs(name.replace("_on", "").hashCode() % 360) / 360f;
        g.setColor(Color.getHSBColor(hue, active ? 0.8f : 0.3f, active ? 0.95f : 0.6f));
        g.fillOval(6, 6, 52, 52);
        g.setColor(Color.WHITE);
        g.fillRect(22, 22, 20, 20);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The update package offered by GetAppVersion: a zip naming its version and change notes. */
    static byte[] apk(String version, String detail) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        zip.putNextEntry(new ZipEntry("assets/version.txt"));
        zip.write(("version=" + version + "\ndetail=" + detail + "\n").getBytes(UTF_8));
        zip.closeEntry();
        zip.close();
        return out.toByteArray();
    }
}
