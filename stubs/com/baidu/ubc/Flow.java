// Stand-in for the UBC statistics SDK's timed flow handle. The absent UBC service begins none.
package com.baidu.ubc;

public class Flow {
}
