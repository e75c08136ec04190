package com.valrorel.baseutil;

/**
 * CPU各型号对应H264和H265硬件解码支持情况
 */
public class CpuModelInfo {
	/**
	 * 汇总 支持720p
	 */
	public static String[] IsSupport720p = new String[] {
			"Qualcomm Technologies, Inc MSM8953Pro",
			"Qualcomm Technologies, Inc MSM8939_BC",
			"Qualcomm Technologies, Inc MSM8939",
			"hi3660",
			"Qualcomm Technologies, Inc MSM8940",
			"Exynos 8890",
			"Qualcomm Technologies, Inc MSM8996Pro",
			"Exynos 8895",
			"Qualcomm Technologies, Inc MSM8998",
			"MT6799",
			"Qualcomm Technologies, Inc MSM8976Plus",
			"hi3650",
			"song","hi6250"
			};
	/**
	 * 汇总 支持540p
	 */
	public static String[] IsSupport540p = new String[]{"Qualcomm Technologies, Inc MSM8937",
		 "Qualcomm Technologies, Inc MSM8937",
		 "hi6210sft"};
	
	/**
	 * 汇总 支持360p
	 */
	public static String[] IsSupport360p = new String[]{"Qualcomm Technologies, Inc MSM8929","MT6750"};
	
	
	/**
	 * 汇总 不支持硬解H265的型号
	 */
	public static String[] IsNoSupport = new String[]{"Qualcomm Technologies, Inc MSM8916",
			 "Qualcomm Technologies, Inc MSM8916 v2",
			 "Qualcomm Technologies, Inc MSM8208",
			 "Qualcomm Technologies, Inc MSM8909",
			 "Exynos 5250",
			 "Exynos 4412",
			 "Exynos 4210",
			 "Exynos 3475",
			 "Exynos 8895",
			 "Exynos 3110",
			 "MT6515M",
			 "MT6515",
			 "MT6577",
			 "Qualcomm Technologies, Inc MSM8926",
			 "Qualcomm Technologies, Inc MSM8928"			 
	};

}
