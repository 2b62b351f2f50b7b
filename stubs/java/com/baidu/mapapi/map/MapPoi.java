// Stand-in for the Baidu map SDK's MapPoi (not served by any registry): a tapped map place (never produced here).
package com.baidu.mapapi.map;

public class MapPoi {
}
