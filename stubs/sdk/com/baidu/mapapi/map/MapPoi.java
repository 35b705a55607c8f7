// Stand-in for the Baidu map SDK's MapPoi: a place tapped on the map (the stand-in map shows none).
package com.baidu.mapapi.map;

public class MapPoi {
}
