/*
 * Holds the single set of engine helpers that the network engine uses for this channel. The five
 * helper objects are built once, when the enum constant is initialised. Every getter returns that
 * same instance, so they are shared by all requests and threads. The net layer and both lookup
 * tables are not kept here. They are fetched on each call from HttpEngineSingleton,
 * SDKCommadMappingForSylator and NetworkInterfaceMappingForSylator.
 */
package com.sylator.sdk_channel.sylator;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.engine_helper.DomainBeanRequestPublicParams;
import com.sylator.sdk_channel.sylator.engine_helper.HttpEngineSingleton;
import com.sylator.sdk_channel.sylator.engine_helper.NetRequestParamsPackage;
import com.sylator.sdk_channel.sylator.engine_helper.NetResponseRawEntityDataUnpackForVolley;
import com.sylator.sdk_channel.sylator.engine_helper.ServerResponseDataValidityTest;
import com.sylator.sdk_channel.sylator.engine_helper.SpliceFullUrlByDomainBeanSpecialPath;
import com.sylator.simple_network_engine.domain_layer.IDomainBeanHelper;
import com.sylator.simple_network_engine.engine_helper.IEngineHelper;
import com.sylator.simple_network_engine.engine_helper.interfaces.IDomainBeanRequestPublicParams;
import com.sylator.simple_network_engine.engine_helper.interfaces.INetRequestParamsPackage;
import com.sylator.simple_network_engine.engine_helper.interfaces.INetResponseRawEntityDataUnpack;
import com.sylator.simple_network_engine.engine_helper.interfaces.IServerResponseDataValidityTest;
import com.sylator.simple_network_engine.engine_helper.interfaces.ISpliceFullUrlByDomainBeanSpecialPath;
import com.sylator.simple_network_engine.net_layer.INetLayerInterface;

import java.util.Map;

public enum EngineHelperForSylator implements IEngineHelper {

	/**
	 * The only enum constant, used as the process-wide instance, as in
	 * EngineHelperForSylator.getInstance.
	 */
	getInstance;

	/**
	 * These fields are final and created during enum initialisation, so the getters below never
	 * return null and never hand out a new object per call.
	 */
	private final INetRequestParamsPackage netRequestParamsPackageFunction = new NetRequestParamsPackage();
	private final INetResponseRawEntityDataUnpack netResponseRawEntityDataUnpackFunction = new NetResponseRawEntityDataUnpackForVolley();
	private final IServerResponseDataValidityTest serverResponseDataValidityTestFunction = new ServerResponseDataValidityTest();
	private final ISpliceFullUrlByDomainBeanSpecialPath spliceFullUrlByDomainBeanSpecialPathFunction = new SpliceFullUrlByDomainBeanSpecialPath();
	private final IDomainBeanRequestPublicParams domainBeanRequestPublicParamsFunction = new DomainBeanRequestPublicParams();
	
	@Override
	public INetRequestParamsPackage netRequestParamsPackageFunction() {
		return netRequestParamsPackageFunction;
	}

	@Override
	public INetResponseRawEntityDataUnpack netResponseRawEntityDataUnpackFunction() {
		return netResponseRawEntityDataUnpackFunction;
	}

	@Override
	public IServerResponseDataValidityTest serverResponseDataValidityTestFunction() {
		return serverResponseDataValidityTestFunction;
	}

	@Override
	public ISpliceFullUrlByDomainBeanSpecialPath spliceFullUrlByDomainBeanSpecialPathFunction() {
		return spliceFullUrlByDomainBeanSpecialPathFunction;
	}

	@Override
	public IDomainBeanRequestPublicParams domainBeanRequestPublicParamsFunction() {
		return domainBeanRequestPublicParamsFunction;
	}

	@Override
	public INetLayerInterface netLayerInterfaceFunction() {
		// Returns the HttpEngineSingleton constant each time instead of a field, so this enum
		// holds no reference to the net layer itself.
		return HttpEngineSingleton.getInstance;
	}

	@Override
	public Map<String, Class<? extends SDKCommand<?, ?>>> sdkCommadMapping() {
		// Delegates to the command mapping singleton, so the returned map is whatever that enum
		// exposes, not a copy made here.
		return SDKCommadMappingForSylator.getInstace.getSdkCommadMapping();
	}

	@Override
	public Map<String, IDomainBeanHelper<?, ?>> networkInterfaceMapping() {
		// Returns the same map object that NetworkInterfaceMappingForSylator builds in its
		// constructor, so changes made through either path are seen by both.
		return NetworkInterfaceMappingForSylator.getInstace.getNetworkInterfaceMapping();
	}

}
