// Stand-in for the engine's TMXLoader: reads the object groups of a plain .tmx XML asset.
package org.andengine.d.b;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class c {
	private final AssetManager assets;

	public c(AssetManager assets) {
		this.assets = assets;
	}

	/**
	 * Only the map size and object groups are read, and layers and tilesets are skipped; failures
	 * come out as IOException, where the engine throws TMXLoadException.
	 */
	public m a(String file) throws IOException {
		try (InputStream in = assets.open(file)) {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			m map = new m(num(root, "width"), num(root, "height"), num(root, "tilewidth"), num(root, "tileheight"));
			NodeList groups = root.getElementsByTagName("objectgroup");
			for (int n = 0; n < groups.getLength(); n++) {
				Element group = (Element) groups.item(n);
				e objectGroup = new e(group.getAttribute("name"));
				map.a.add(objectGroup);
				NodeList objects = group.getElementsByTagName("object");
				for (int k = 0; k < objects.getLength(); k++) {
					Element object = (Element) objects.item(k);
					d tmxObject = new d(object.getAttribute("name"), object.getAttribute("type"), num(object, "x"), num(object, "y"),
							num(object, "width"), num(object, "height"));
					NodeList properties = object.getElementsByTagName("property");
					for (int p = 0; p < properties.getLength(); p++) {
						Element property = (Element) properties.item(p);
						tmxObject.e.add(new g(property.getAttribute("name"), property.getAttribute("value")));
					}
					objectGroup.b.add(tmxObject);
				}
			}
			return map;
		} catch (javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException x) {
			throw new IOException(x);
		}
	}

	private static int num(Element element, String attribute) {
		String value = element.getAttribute(attribute);
		return value.isEmpty() ? 0 : Math.round(Float.parseFloat(value));
	}
}
