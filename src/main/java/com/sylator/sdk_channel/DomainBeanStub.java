package com.sylator.sdk_channel;

/**
 * 存根数据功能类<br>
 * 获取对应数据请求实体Bean的模拟数据实体Bean
 */
final public class DomainBeanStub {
	/**
	 * Holds only static members; the private constructor stops instantiation.
	 */
	private DomainBeanStub() {}
	
	/**
	 * 是否使用存根数据开关<br>
	 * 	<pre>
		  - true : 	使用桩数据
		  - false :	不使用桩数据
	 	</pre>
	 */
	public static boolean isUseStubDomainBean = false;
	
	public static Object getNetRespondBeanStubByNetRequestBean(Object requestBean){
		if (requestBean instanceof Object) {
			
		} 
		return null;
	}
}
